/*
 * Wraps CourseDao calls in static methods. Almost every method takes a Context, opens its own
 * DbHelper, runs one query or write, and closes the helper before returning, so callers never hold
 * a database handle. Read methods walk a Cursor from the first row and copy columns by position
 * into model objects. They return an ArrayList that is empty when there are no rows or the query
 * throws. Every method catches its exceptions and rethrows none, so a caller cannot tell a failed
 * call from an empty result. loadExtended lends its open helper to loadByTwoKeys to fill in each
 * group's members.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.CourseFile;
import app.model.FileNote;
import app.model.FileType;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.Homework;
import app.model.Score;

import java.util.ArrayList;
import java.util.List;

public class DatabaseOps {
	/**
	 * 更新文件最后浏览时间，同步时间，下载次数
	 */
	public static void updateFileDownloadTimes(Context ctx, String lastbrosetime, String synctime, String downloadtimes)
	{
		DbHelper dbh = new DbHelper(ctx);
		
		try
		{
			// Any exception from this update is dropped without logging, so a failed write looks
			// the same as a successful one to the caller.
			CourseDao.updateFileDownloadTimes(dbh, lastbrosetime, synctime, downloadtimes);
		}
		catch (Exception e) {
		}finally{
			dbh.close();
		}
	}	
	
	    // 加载文件类型条目(Categories)
		public static List loadAllEntries(Context context){
			DbHelper dbh = new DbHelper(context);
			
			List list = new ArrayList();
			
			try{
				
				Cursor c = CourseDao.queryFileTypes(dbh);
				// moveToFirst returns false on an empty cursor, so no rows skips the loop and an
				// empty list is returned; the cursor is still closed below.
				if(c.moveToFirst())
				{
					c.moveToFirst();
					
					for(; !c.isAfterLast(); c.moveToNext())
					{
						FileType item = new FileType();
						
						// Columns are read by position, so queryFileTypes must return the id first
						// and the name second; a reordered select would silently swap the two
						// fields.
						item.id = c.getString(0);
						item.name = c.getString(1);
						
						list.add(item);
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			// If an exception occurs partway through, the list keeps the rows added before the
			// failure, so a partial result is possible.
			return list;    
		}

		public static List loadSummaries(Context context, String uid){
			List list = new ArrayList();
			DbHelper dbh = new DbHelper(context);
			try{				
 
				Cursor c = CourseDao.queryFiles(dbh, uid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					for(; !c.isAfterLast(); c.moveToNext())
					{
						CourseFile item = new CourseFile();
						

						// Columns 0 to 12 are mapped in order, so queryFiles must keep this exact
						// column order. Every value is read as a string, including size and
						// download count.
						item.id = c.getString(0);
						item.name = c.getString(1);
						item.content = c.getString(2);
						item.type = c.getString(3);
						item.typeName = c.getString(4);
						item.size = c.getString(5);
						item.downloadTimes = c.getString(6);
						item.creator = c.getString(7);
						item.createTime = c.getString(8);
						item.knowledgePoint = c.getString(9);
						item.url = c.getString(10);
						item.courseId = c.getString(11);
						item.onlineWatch = c.getString(12);
						list.add(item);
						
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			return list;    
		}

		public static List loadItems(Context context, String uid){
			List list = new ArrayList();
			DbHelper dbh = new DbHelper(context);
			try{				
 
				Cursor c = CourseDao.queryHomeworks(dbh, uid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					for(; !c.isAfterLast(); c.moveToNext())
					{
						Homework item = new Homework();
						

						// Ten columns are mapped by position, so the column order of
						// queryHomeworks must match these assignments one for one.
						item.id = c.getString(0);
						item.name = c.getString(1);
						item.studentType = c.getString(2);
						item.createTime = c.getString(3);
						item.deadline = c.getString(4);
						item.state = c.getString(5);
						item.score = c.getString(6);
						item.homeworkType = c.getString(7);
						item.type = c.getString(8);
						item.courseId = c.getString(9);
						list.add(item);
						
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			return list;    
		}

	    // 加载分组条目
		public static List loadExtended(Context context, String uid){
			List list = new ArrayList();
			DbHelper dbh = new DbHelper(context);
			try{				
 
				Cursor c = CourseDao.queryGroups(dbh, uid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					for(; !c.isAfterLast(); c.moveToNext())
					{
						GroupInfo item = new GroupInfo();
						

						item.id = c.getString(0);
						item.name = c.getString(1);
						item.slogan = c.getString(2);
						item.headImg = c.getString(3);
						item.creator = c.getString(4);
						item.createTime = c.getString(5);
						item.courseId = c.getString(6);
						// Members are loaded through the same open helper, using uid as the course
						// key and this group's id. The call must therefore stay inside the try,
						// before dbh is closed. It adds one query per group row: for 4 groups, 5
						// queries run in total.
						item.members = loadByTwoKeys(dbh, uid, item.id);
						list.add(item);
						
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			return list;    
		}

		public static List loadDetails(Context context, String groupid){
			List list = new ArrayList();
			DbHelper dbh = new DbHelper(context);
			try{				
 
				// groupid is the only filter handed to queryScores, and columns 0 to 6 map to the
				// Score fields in order.
				Cursor c = CourseDao.queryScores(dbh, groupid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					for(; !c.isAfterLast(); c.moveToNext())
					{
						Score item = new Score();
						

						item.id = c.getString(0);
						item.score = c.getString(1);
						item.remark = c.getString(2);
						item.type = c.getString(3);
						item.creator = c.getString(4);
						item.createTime = c.getString(5);
						item.courseId = c.getString(6);
						list.add(item);
						
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			return list;   
		}
		
		// 加载分组成员列表
		public static List loadByTwoKeys(DbHelper dbh, String kcbh, String groupid){
			// The caller owns dbh and this method never closes it, which lets loadExtended call it
			// once per row while its own cursor is still open.
			List list = new ArrayList();
			try{				
 
				Cursor c = CourseDao.queryGroupMembers(dbh, kcbh, groupid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					for(; !c.isAfterLast(); c.moveToNext())
					{
						GroupMember item = new GroupMember();
						

						// Column 0 is skipped and mapping starts at column 1, so the member id
						// comes from the second column of queryGroupMembers.
						item.id = c.getString(1);
						item.studentNo = c.getString(2);
						item.name = c.getString(3);
						item.sex = c.getString(4);
						item.phone = c.getString(5);
						item.isLeader = c.getString(6);
						
						
						list.add(item);
					}
				}
				
				c.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return list;   
		}
		
		       
		public static List loadFiltered(Context ctx, String segyh, String uuid) {
			DbHelper dbh = new DbHelper(ctx);
			List<FileNote> list = new ArrayList<FileNote>();
			try{		
 
				// The two keys are passed as segyh then uuid, and columns 0 to 11 are mapped to
				// the FileNote fields by position.
				Cursor c = CourseDao.queryFileNotes(dbh, segyh, uuid);
				if(c.moveToFirst())
				{
					c.moveToFirst();
					
					for(; !c.isAfterLast(); c.moveToNext())
					{
						FileNote item = new FileNote();
						
						
						item.id = c.getString(0);
						item.courseId = c.getString(1);
						item.courseFileId = c.getString(2);
						item.process = c.getString(3);
						item.fileType = c.getString(4);
						item.createTime = c.getString(5);
						item.memo = c.getString(6);
						item.isOpen = c.getString(7);
						item.threadId = c.getString(8);
						item.updateTime = c.getString(9);
						item.replies = c.getString(10);
						item.supports = c.getString(11);
						
						list.add(item);
					}
				}
				
				c.close();  
			}catch(Exception e)
			{
				e.printStackTrace();
			}finally{
				dbh.close();
			}
			
			return list;
		}
		
	 
		public static CourseFile loadLatest(Context ctx) {
			DbHelper dbh = new DbHelper(ctx);
			// f stays null if the query throws; otherwise the DAO's result is returned unchanged,
			// so callers must handle null.
			CourseFile f = null;
			try
			{
				f = CourseDao.pollUnsyncedFileWatch(dbh);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				dbh.close();
			}
			
			return f;
		}
		
		/**
		 * 读取第一行的前两列
		 */
		public static List<String> loadPreview(Context ctx, String sn) {
			DbHelper dbh = new DbHelper(ctx);
			List<String> ids = new ArrayList<String>();
			try
			{
				Cursor c = CourseDao.queryFileWatchTimes(dbh, sn);
				// With no matching row the list stays empty. With a row it holds exactly two
				// entries, column 0 then column 1, so callers should check the size before reading
				// index 1.
				if(c.moveToFirst())
				{
					c.moveToFirst();
					ids.add(c.getString(0));
					ids.add(c.getString(1));
				}
				
				c.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				dbh.close();
			}
			
			return ids;
		}
		
		
		
		public static void deleteEntry(Context ctx, String uuid, String kcbh){
	        
	        DbHelper dbh = new DbHelper(ctx);
	        try
	        {
	        	// The work is done by CourseDao.updateGroupSlogan with uuid and kcbh in that
	        	// order; errors are printed and not rethrown.
	        	CourseDao.updateGroupSlogan(dbh, uuid, kcbh);
	        }
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	        finally{
	        	dbh.close();
	        }
	    }
		
		public static void updateByKeys(Context ctx, String first, String second){
	        
	        DbHelper dbh = new DbHelper(ctx);
	        try
	        {
	        	CourseDao.updateGroupHeadImage(dbh, first, second);
	        }
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	        finally{
	        	dbh.close();
	        }
	    }
		
		public static void deleteByKey(Context ctx, String uuid, String kcbh){
	        
	        DbHelper dbh = new DbHelper(ctx);
	        try
	        {
	        	// Errors here are dropped without printing, unlike the methods above that print
	        	// their stack trace.
	        	CourseDao.markHomeworkSubmitted(dbh, uuid, kcbh);
	        }
	        catch(Exception ex)
	        {
	        	 
	        }
	        finally{
	        	dbh.close();
	        }
	    }
		
		public static void clearRows(Context ctx,  String uuid, String kcbh){
	        
	        DbHelper dbh = new DbHelper(ctx);
	        try
	        {
	        	// uuid and kcbh go to deleteFile in parameter order, and any failure is swallowed
	        	// silently.
	        	CourseDao.deleteFile(dbh, uuid, kcbh);
	        }
	        catch(Exception ex)
	        {
	        	 
	        }
	        finally{
	        	dbh.close();
	        }
	    }
		public static void deleteEntryTriple(Context ctx,  String userid, String uuid, String segyh){
	        
	        DbHelper dbh = new DbHelper(ctx);
	        try
	        {
	        	// The argument order is reversed relative to this method's parameters: segyh goes
	        	// first and userid last.
	        	CourseDao.deleteFileNote(dbh, segyh, uuid, userid);
	        }
	        catch(Exception ex)
	        {
	        	 ex.printStackTrace();
	        }
	        finally{
	        	dbh.close();
	        }
	    }
		
		
		public static void replaceRowFull(Context ctx, String kcbh, String segyh, String uuid, String xueyf, String daif, String zongf) {
			DbHelper dbh = new DbHelper(ctx);
			
		    try
		    {
		    	// The DAO receives uuid, segyh and kcbh in that order, reordered from this
		    	// method's parameters, followed by xueyf, daif and zongf unchanged.
		    	CourseDao.updateFileNoteReply(dbh, uuid, segyh, kcbh, xueyf, daif, zongf);
		    }
		    catch(Exception ex)
			{ex.printStackTrace();}
			finally{
				dbh.close();
			} 
		
		}

		public static void replaceRow(Context ctx, String xuh, String uuid,
				String sign, String jsonData, String str) {
			DbHelper dbh = new DbHelper(ctx);
		    try
		    {
		    	// sign, uuid and xuh are passed first in that order, then jsonData and str.
		    	CourseDao.updateFileNote(dbh, sign, uuid, xuh, jsonData, str);
		    }
		    catch(Exception ex)
			{ex.printStackTrace();}
			finally{
				dbh.close();
			} 
			
			
		}
		
		public static void updateStatus(Context ctx, String str, int _state) {
			DbHelper dbh = new DbHelper(ctx);
		    try
		    {
				// _state is handed through unchanged as an int together with the key str.
				CourseDao.updateFileWatchSync(dbh, str, _state);
		    }
		    catch(Exception ex)
			{ex.printStackTrace();}
			finally{
				dbh.close();
			} 
			
		}

		

		public static void saveEntry(Context ctx, CourseFile c, long sjccms, int sync, long sjcfm) {
			DbHelper dbh = new DbHelper(ctx);
			
			try
			{
				// The CourseFile, both long values and the sync flag go straight to
				// saveFileWatchTime; a failure is swallowed without logging.
				CourseDao.saveFileWatchTime(dbh, c, sjccms, sync, sjcfm);
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
			
		}
		
		public static void insertRecord(Context ctx, String ziyybh, long sjccms, String kcbh) {
			DbHelper dbh = new DbHelper(ctx);
		    try
		    {
		    	// The three values are passed in parameter order; an exception leaves no trace.
		    	CourseDao.saveFileWatchCurTime(dbh, ziyybh, sjccms, kcbh);
		    }
		    catch(Exception ex)
			{}
			finally{
				dbh.close();
			} 
		}

		// 最多写入 n 条
		public static void deleteBatch(Context ctx, List<GroupInfo> d, String kcbh, int n) {
			DbHelper dbh = new DbHelper(ctx);
			// A null list must close the helper here, because this return comes before the try and
			// would otherwise skip the finally block.
			if(d == null)
			{
				dbh.close();
				return;
			}
			
			try
			{
				 
				int s = d.size();
				if(s == 0)
				{
					// Returning from inside the try still runs the finally, so the helper is
					// closed on an empty list too.
					return;
				}

				// The count passed is the smaller of the list size and n. For example, 8 groups
				// with n = 5 passes 5, and 3 groups with n = 5 passes 3.
				CourseDao.replaceGroups(dbh, d, kcbh, s < n ? s : n);
				
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		public static void removeBatch(Context ctx, List<Homework> d, String kcbh, int n) {
			DbHelper dbh = new DbHelper(ctx);
			if(d == null)
			{
				dbh.close();
				return;
			}
			
			try
			{
				 
				int s = d.size();
				if(s == 0)
				{
					return;
				}

				// The same cap applies to homeworks: the DAO gets min(size, n) along with the
				// whole list.
				CourseDao.replaceHomeworks(dbh, d, kcbh, s < n ? s : n);
				
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		public static void clearBatch(Context ctx, List<CourseFile> d, String kcbh, int n) {
			DbHelper dbh = new DbHelper(ctx);
			if(d == null)
			{
				dbh.close();
				return;
			}
			
			try
			{
				 
				int s = d.size();
				if(s == 0)
				{
					return;
				}

				// Files are written with the same size-or-n cap; errors are dropped silently.
				CourseDao.replaceFiles(dbh, d, kcbh, s < n ? s : n);
				
				
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		public static void saveBatchPair(Context ctx, List<FileNote> d, String kcbh, String uid, int n) {
			DbHelper dbh = new DbHelper(ctx);
			if(d == null)
			{
				dbh.close();
				return;
			}
			
			try
			{
				 
				int s = d.size();
				if(s == 0)
				{
					return;
				}

				// uid is passed before kcbh, the reverse of this method's parameter order, and the
				// count is again min(size, n).
				CourseDao.replaceFileNotes(dbh, d, uid, kcbh, s < n ? s : n);
				
				
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		public static void saveBatch(Context ctx, List<Score> d, String kcbh, int n) {
			DbHelper dbh = new DbHelper(ctx);
			if(d == null)
			{
				dbh.close();
				return;
			}
			
			try
			{
				 
				int s = d.size();
				if(s == 0)
				{
					return;
				}

				// Scores use the same capped count; an empty or null list writes nothing.
				CourseDao.replaceScores(dbh, d, kcbh, s < n ? s : n);
				
				
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		public static void saveAll(Context ctx, List<FileType> f) {
			DbHelper dbh = new DbHelper(ctx);
			
			try
			{
				// Unlike the batch writers, there is no null check, empty check or cap here: f is
				// handed to replaceFileTypes as given, and any exception is dropped.
				CourseDao.replaceFileTypes(dbh, f);
			}
			catch (Exception e) {
			}finally{
				dbh.close();
			}
		}

		
     
}
