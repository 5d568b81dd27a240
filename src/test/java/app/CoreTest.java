package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.norretix.resume.CampusTestBase;

import app.api.HttpHelper;
import app.db.DbHelper;
import app.db.GraduateDao;
import app.model.AttendanceRecord2;
import app.model.CacheType;
import app.model.HttpRequest;
import app.model.JobInfo;
import app.model.UserSession;
import app.sort.CountDescComparator;
import utility.DateUtils;

/** The rules every area rests on: the schema, HttpHelper, sorting, the week of the term. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest extends CampusTestBase {

	/** Every table name the app.db classes hold is created by DbHelper; a DAO writes and reads back. */
	@Test
	public void schemaHasEveryDaoTableAndDaoRoundTrip() throws Exception {
		DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		Set<String> tables = new HashSet<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null);
		while (c.moveToNext()) tables.add(c.getString(0));
		c.close();
		List<String> missing = new ArrayList<String>();
		for (File f : new File("src/main/java/app/db").listFiles()) {
			Class<?> dao = Class.forName("app.db." + f.getName().replace(".java", ""));
			for (Field field : dao.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
						&& field.getName().toLowerCase().contains("table")) {
					field.setAccessible(true);
					String name = (String) field.get(null);
					if (!tables.contains(name)) missing.add(dao.getSimpleName() + "." + field.getName() + "=" + name);
				}
			}
		}
		// CloudPush is an old table that DbHelper only drops on upgrade
		assertEquals(Arrays.asList("PushTokenTable.cloudPushTable=CloudPush"), missing);

		UserSession.userId = "1001";
		JobInfo job = new JobInfo();
		job.companyName = "甲公司";
		GraduateDao.saveGraduateJob(helper, job);
		job.companyName = "乙公司";
		GraduateDao.saveGraduateJob(helper, job);
		c = GraduateDao.queryGraduateJob(helper);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("乙公司", c.getString(c.getColumnIndex("jiDWMC")));
		c.close();
		helper.close();
	}

	/** GET and form POST reach the stand-in (UTF-8 both ways); a dead port gives the error value "-1". */
	@Test
	public void httpHelperGetPostAndDeadPort() {
		HttpRequest get = new HttpRequest();
		get.url = server.baseUrl() + "api/apiuser/getfunctions?userid=2001";
		String body = HttpHelper.readResponseBody(HttpHelper.get(get));
		assertTrue(body, body.contains("KCQD"));

		HttpRequest post = new HttpRequest();
		post.url = server.baseUrl() + "api/apiuser/changepassword";
		post.params = new ArrayList(Arrays.asList(new BasicNameValuePair("userId", "2001"),
				new BasicNameValuePair("oldPassword", "错误"), new BasicNameValuePair("newPassword", "x")));
		assertEquals("原密码不正确", HttpHelper.readResponseBody(HttpHelper.postForm(post)));

		get.url = "http://127.0.0.1:1/api/apiuser/getfunctions";
		assertNull(HttpHelper.get(get, 2000));
		assertEquals("-1", HttpHelper.readResponseBody(HttpHelper.get(get, 2000)));
	}

	/** Sorting by count: equal keys compare as 0, so sorting many equal rows keeps the contract. */
	@Test
	public void countComparatorEqualKeys() {
		List<AttendanceRecord2> rows = new ArrayList<AttendanceRecord2>();
		for (int i = 0; i < 100; i++) {
			AttendanceRecord2 r = new AttendanceRecord2();
			r.count = String.valueOf(i % 3);
			rows.add(r);
		}
		CountDescComparator cmp = new CountDescComparator();
		assertEquals(0, cmp.compare(rows.get(0), rows.get(3)));
		java.util.Collections.sort(rows, cmp);
		assertEquals("2", rows.get(0).count);
		assertEquals("0", rows.get(99).count);
	}

	/** Weeks of a term that starts on a Wednesday run Monday to Sunday; outside the term gives -1. */
	@Test
	public void weekOfCycleOnTermNotStartingMonday() {
		CacheType.startDate = "2015-09-02";
		CacheType.endDate = "2016-01-20";
		assertEquals(1, DateUtils.getWeekOfCycle("2015-09-02"));
		assertEquals(1, DateUtils.getWeekOfCycle("2015-09-06"));
		assertEquals(2, DateUtils.getWeekOfCycle("2015-09-07"));
		assertEquals(-1, DateUtils.getWeekOfCycle("2015-08-31"));
	}
}
