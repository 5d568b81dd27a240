/*
 * Wraps ActivityDb for callers that hold a Context: each method opens a new DbHelper, does one
 * read or write and closes the helper in finally. Exceptions are caught rather than thrown, so
 * loads return whatever list was built, possibly empty, and saves fail with only a printed stack
 * trace. The load methods build ActivityItem and FileType objects from cursor columns by position,
 * so they depend on the column order in ActivityDb's table definitions and join.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.FileType;
import app.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;

public class ActivityRepository {
	
	
	public static List loadActivities(Context context){
		List activities = new ArrayList();
		DbHelper dbHelper=new DbHelper(context);
		try{
			Cursor c=ActivityDb.queryActivities(dbHelper);
			// moveToFirst returns false on an empty result, and the empty list is then returned.
			if(c.moveToFirst())
			{
				c.moveToFirst();
				while(!c.isAfterLast())
				{
					ActivityItem na = new ActivityItem();
					na.id = c.getString(0);
					na.title = c.getString(1);
					na.summary = c.getString(2);
					na.content = c.getString(3);
					na.imageUrl=c.getString(4);
					na.creatorId=c.getString(5);
					na.creator=c.getString(6);
					na.createTime=c.getString(7);
					na.clickCount = c.getString(8);
					na.commentCount=c.getString(9);
					na.model=new FileType();
					// Index 11 (acCurUserID) is skipped; a row whose index 10 is "4" and index 12
					// is "Sports" gives a model with id "4" named "Sports".
					na.model.id=c.getString(10);//acModelID
					na.model.name=c.getString(12);//atModelName

					activities.add(na);
					c.moveToNext();
				}
			}
			c.close();
		}
		catch(Exception ee){
			//ignore
		}finally{
			dbHelper.close();
		}
		return activities;
	}
	
	public static void updateActivityCounts(Context context,String aId,String clickCount,String comCount){
		DbHelper dh=new DbHelper(context);
		try{
			ActivityDb.updateActivityCounts(dh, aId, clickCount, comCount);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			dh.close();
		}
	}
	
	public static void saveActivityModels(Context context, List models){
		DbHelper dh=new DbHelper(context);
		try{
			if(models!=null)
				ActivityDb.replaceActivityModels(dh, models);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			dh.close();
		}
	}
	
	/**
	 * A null or empty list returns early, and finally still closes the helper, so the cached
	 * activities are not wiped. A longer list is cut to pageSize: 25 items with pageSize 10 stores
	 * the first 10, while 8 items stores all 8.
	 */
	public static void saveActivities(Context context, List activities,int pageSize){
		DbHelper dh=new DbHelper(context);
		try{
			if(activities!=null){
				int len=activities.size();
				if(len==0)
					return;
				if(len<pageSize)
					pageSize=len;
				ActivityDb.replaceActivities(dh, activities,pageSize);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			dh.close();
		}
	}
	
	public static List loadActivityModels(Context context){
		List models = new ArrayList();
		DbHelper dbHelper=new DbHelper(context);
		try{
			Cursor c=ActivityDb.queryActivityModels(dbHelper);
			if(c.moveToFirst())
			{
				c.moveToFirst();
				while(!c.isAfterLast())
				{
					FileType m = new FileType();
					// Columns 0 and 1 of the model table are atModelID and atModelName.
					m.id=c.getString(0);
					m.name=c.getString(1);
					models.add(m);
					c.moveToNext();
				}
			}
			c.close();
		}catch(Exception ee){
		}finally{
			dbHelper.close();
		}
		return models;
	}
	
}
