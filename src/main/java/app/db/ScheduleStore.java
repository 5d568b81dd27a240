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
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxPlanID;
	}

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
					si.title = cur.getString(1);
					si.content = cur.getString(2);

					si.beginDate = cur.getString(3);
					si.endDate = cur.getString(4);
					si.type = cur.getString(5);

					si.beginYear = cur.getString(6);
					si.beginMonth = cur.getString(7);

					si.endYear = cur.getString(8);
					si.endMonth = cur.getString(9);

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
					planManage.title = cur.getString(1);
					planManage.content = cur.getString(2);

					planManage.beginDate = cur.getString(3);
					planManage.endDate = cur.getString(4);
					planManage.type = cur.getString(5);

					planManage.signInStatus = cur.getString(6);

					planManage.location = cur.getString(7);
					planManage.remark = cur.getString(8);
					planManage.creator = cur.getString(9);
					planManage.updateTime = cur.getString(10);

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
					ss.id = cur.getString(0);
					ss.title = cur.getString(1);
					ss.content = cur.getString(2);

					ss.beginDate = cur.getString(3);
					ss.endDate = cur.getString(4);
					ss.type = cur.getString(5);

					ss.beginYear = cur.getString(6);
					ss.beginMonth = cur.getString(7);

					ss.endYear = cur.getString(8);
					ss.endMonth = cur.getString(9);

					ss.userId = cur.getString(10);
					ss.location = cur.getString(11);
					ss.remark = cur.getString(12);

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
					ss.title = cur.getString(1);
					ss.content = cur.getString(2);

					ss.beginDate = cur.getString(3);
					ss.endDate = cur.getString(4);
					ss.type = cur.getString(5);

					ss.beginYear = cur.getString(6);
					ss.beginMonth = cur.getString(7);

					ss.endYear = cur.getString(8);
					ss.endMonth = cur.getString(9);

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
