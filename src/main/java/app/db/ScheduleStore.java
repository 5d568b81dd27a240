/*
 * Reads and writes schedule and sign-in records by opening a DbHelper per call and handing each
 * query or write to one SignTaskDb method. Read methods walk the returned cursor from its first
 * row and copy columns by position into ScheduleItem, ClassSignIn, ScheduleFull or ScheduleSummary
 * objects. They return an empty list when nothing matches or the query throws. The getMax methods
 * turn a single-value cursor into an id string, defaulting to "0". The save methods hand lists and
 * those thresholds to SignTaskDb, and the cursor and helper are closed in finally on every path.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.ClassSignIn;
import app.model.ScheduleFull;
import app.model.ScheduleItem;
import app.model.ScheduleSummary;

import java.util.ArrayList;
import java.util.List;

public class ScheduleStore {
	/**
	 * Runs SignTaskDb.queryMaxPlanId and returns its first value as text. It returns "0" when that
	 * value is null, the cursor is empty or the call throws.
	 */
	public static String getMaxRecordId(Context context) {
		String maxPlanID = "0";
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;

		try {
			cur = SignTaskDb.queryMaxPlanId(dbOpenHelper);
			if (cur.moveToFirst()) {
				cur.moveToFirst();

				maxPlanID = cur.getString(0);
				if (maxPlanID == null)
					maxPlanID = "0";

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Each method opens its own helper, so none is shared between calls. Closing it here,
			// after the cursor, releases it whether the query succeeded or not.
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxPlanID;
	}

	/**
	 * Follows the same pattern as getMaxRecordId, but reads from SignTaskDb.queryMaxTaskId.
	 */
	public static String getMaxScheduleId(Context context) {
		String maxPlanID = "0";
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;

		try {
			cur = SignTaskDb.queryMaxTaskId(dbOpenHelper);
			if (cur.moveToFirst()) {
				cur.moveToFirst();

				maxPlanID = cur.getString(0);
				if (maxPlanID == null)
					maxPlanID = "0";

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxPlanID;
	}

	/**
	 * Maps rows from SignTaskDb.queryTasksByDate by position: indices 0 to 9 fill id through
	 * latitude, so the query's column order must match this sequence. An empty result or a failure
	 * gives an empty list.
	 */
	public static List getScheduleItems(Context context, String when) {
		List lstSchedule = new ArrayList();
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = SignTaskDb.queryTasksByDate(dbOpenHelper, when);
			ScheduleItem si = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					si = new ScheduleItem();
					si.id = cur.getString(0);
					si.name = cur.getString(1);
					si.date = cur.getString(2);

					si.beginTime = cur.getString(3);
					si.endTime = cur.getString(4);
					si.signedDate = cur.getString(5);

					si.way = cur.getString(6);
					si.location = cur.getString(7);

					si.longitude = cur.getString(8);
					si.latitude = cur.getString(9);

					lstSchedule.add(si);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstSchedule;
	}

	/**
	 * Reads eleven positional columns into ClassSignIn. Counts such as signinCount are kept as the
	 * strings the cursor returns.
	 */
	public static List getScheduleDetails(Context context, String year,
			String month) {
		List lstSplanManage = new ArrayList();
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = SignTaskDb.queryManageTasks(dbOpenHelper, year, month);
			ClassSignIn planManage = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					planManage = new ClassSignIn();
					planManage.id = cur.getString(0);
					planManage.executeDate = cur.getString(1);
					planManage.orgId = cur.getString(2);

					planManage.orgName = cur.getString(3);
					planManage.teacherName = cur.getString(4);
					planManage.beginTime = cur.getString(5);

					planManage.endTime = cur.getString(6);

					planManage.signinPlanId = cur.getString(7);
					planManage.signinCount = cur.getString(8);
					planManage.unsigninCount = cur.getString(9);
					planManage.taskName = cur.getString(10);

					lstSplanManage.add(planManage);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstSplanManage;
	}

	/**
	 * Returns a concrete ArrayList rather than a List. Thirteen columns map by position, with x
	 * and y taking indices 10 and 11.
	 */
	public static ArrayList getScheduleFulls(Context context, String year,
			String month) {
		ArrayList lstSplanList = new ArrayList();
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = SignTaskDb.queryTaskDetails(dbOpenHelper, year, month);
			ScheduleFull ss = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					ss = new ScheduleFull();
					ss.userName = cur.getString(0);
					ss.phone = cur.getString(1);
					ss.userId = cur.getString(2);

					ss.userNumber = cur.getString(3);
					ss.isSigned = cur.getString(4);
					ss.id = cur.getString(5);

					ss.signinAddress = cur.getString(6);
					ss.signinDate = cur.getString(7);

					ss.signinWay = cur.getString(8);
					ss.remark = cur.getString(9);

					ss.x = cur.getString(10);
					ss.y = cur.getString(11);
					ss.taskId = cur.getString(12);

					lstSplanList.add(ss);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstSplanList;
	}

	/**
	 * Filters by orgCode through SignTaskDb.queryPlansByOrg and maps ten columns into
	 * ScheduleSummary.
	 */
	public static List getScheduleSummaries(Context context, String orgCode) {
		List lstSplanList = new ArrayList();
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = SignTaskDb.queryPlansByOrg(dbOpenHelper, orgCode);
			ScheduleSummary ss = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					ss = new ScheduleSummary();
					ss.id = cur.getString(0);
					ss.orgId = cur.getString(1);
					ss.orgName = cur.getString(2);

					ss.desc = cur.getString(3);
					ss.beginDate = cur.getString(4);
					ss.endDate = cur.getString(5);

					ss.beginTime = cur.getString(6);
					ss.endTime = cur.getString(7);

					ss.dayOfWeek = cur.getString(8);
					ss.createDate = cur.getString(9);

					lstSplanList.add(ss);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstSplanList;
	}

	/**
	 * The save methods share one shape: a null list or item skips the write, and any exception is
	 * printed rather than passed on. Callers therefore cannot tell a failed save from a successful
	 * one.
	 */
	public static void saveScheduleItems(Context context,
			List lstSchedules, String maxAltID) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstSchedules != null)
				SignTaskDb.replaceSignTasks(dbOpenHelper, lstSchedules, maxAltID);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	/**
	 * Writes a single item through SignTaskDb.updateTaskSignIn instead of replacing a batch.
	 */
	public static void saveScheduleItem(Context context, ScheduleItem si) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (si != null)
				SignTaskDb.updateTaskSignIn(dbOpenHelper, si);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	/**
	 * Forwards the list and the threshold to SignTaskDb.replacePlans.
	 */
	public static void saveScheduleRecords(Context context,
			List lstSplanList, String maxAltID) {
	DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstSplanList != null)
				SignTaskDb.replacePlans(dbOpenHelper, lstSplanList, maxAltID);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}

	}

	/**
	 * Passes two thresholds, maxAltID and maxRecId, to SignTaskDb.replaceManageTasks unchanged.
	 */
	public static void saveScheduleDetails(Context context,
			List lstSplanManage, String maxAltID, String maxRecId) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstSplanManage != null)
				SignTaskDb.replaceManageTasks(dbOpenHelper, lstSplanManage, maxAltID,
						maxRecId);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	/**
	 * Hands the list to SignTaskDb.replaceTaskDetails. The element type is not checked at this
	 * point.
	 */
	public static void saveScheduleSummaries(Context context,
			List lstPlans, String maxAltID) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstPlans != null)
				SignTaskDb.replaceTaskDetails(dbOpenHelper, lstPlans, maxAltID);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

}
