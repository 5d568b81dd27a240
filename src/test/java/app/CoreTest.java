package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norretix.resume.CampusTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.GZIPOutputStream;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.HttpHelper;
import app.db.*;
import app.model.*;
import app.sort.*;
import utility.DateUtils;

/** The rules every area rests on: the schema, HttpHelper, sorting, the week of the term. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest extends CampusTestBase {

	/** Every table name the app.db classes hold is created by DbHelper. */
	@Test
	public void schemaHasEveryDaoTable() throws Exception {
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

	/** Attendance rows by day, latest first: equal keys compare as 0, so sorting many equal rows keeps the contract. */
	@Test
	public void dayComparatorEqualKeys() {
		List<AttendanceRecord2> rows = new ArrayList<AttendanceRecord2>();
		for (int i = 0; i < 100; i++) {
			AttendanceRecord2 r = new AttendanceRecord2();
			r.day = "2016030" + (i % 3 + 1);
			rows.add(r);
		}
		CountDescComparator cmp = new CountDescComparator();
		assertEquals(0, cmp.compare(rows.get(0), rows.get(3)));
		java.util.Collections.sort(rows, cmp);
		assertEquals("20160303", rows.get(0).day);
		assertEquals("20160301", rows.get(99).day);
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

	// ---- DAO round trips: each field gets its own value, so a reader off by a column fails ----

	private static Context ctx() {
		UserSession.userId = "1001";
		return RuntimeEnvironment.getApplication();
	}

	/** Sets each named String field to "<name>值"; one() returns the single row of a list. */
	private static <T> T fill(T o, String... names) throws Exception {
		for (String n : names) o.getClass().getField(n).set(o, n + "值");
		return o;
	}

	private static Object one(List l) {
		assertEquals(1, l.size());
		return l.get(0);
	}

	/** The named fields of the read object hold what was written. */
	private static void same(Object written, Object read, String... names) throws Exception {
		for (String n : names) {
			assertEquals(n, written.getClass().getField(n).get(written), read.getClass().getField(n).get(read));
		}
	}

	private static void same(Object written, Object read, String[] names, String... more) throws Exception {
		same(written, read, names);
		same(written, read, more);
	}

	private static final String[] LOGIN = { "account", "name", "type", "address", "qq", "email", "phone", "sex",
			"imageUrl", "lastLoginTime", "idCardNo" };

	@Test
	public void loginRecordRoundTrip() throws Exception {
		ReadRecord r = fill(new ReadRecord("1001"), LOGIN);
		r.isValid = 1;
		r.university = fill(new UniversityInfo(), "id", "name", "logo");
		UserDao.saveUserLogin(ctx(), r);
		ReadRecord back = UserDao.getUserLogin(ctx());
		same(r, back, LOGIN, "userId", "isValid");
		same(r.university, back.university, "id", "name", "logo");
	}

	/** A received chat message is read back with its sender's contact name and photo, then counts as read. */
	@Test
	public void chatMessageRoundTripWithContact() throws Exception {
		Contact c = fill(new Contact(), "name", "no", "phone", "photo", "parentId", "flag", "modelId", "modelName");
		c.id = "1002";
		c.type = "0";
		ContactTable.insertContactIfAbsent(new DbHelper(ctx()), c);
		ChatMessage m = fill(new ChatMessage(), "content", "contentType", "voiceTime", "imagePath", "sendTime");
		m.id = "5";
		m.conversationId = "77";
		m.senderId = "1002";
		m.direction = "1";
		m.status = "1";
		RecordRepository2.saveRecord(ctx(), m);
		assertEquals(1, RecordRepository2.countRecords(ctx(), "77", "0"));
		ChatMessage back = (ChatMessage) one(RecordRepository2.loadRecordsByStatus(ctx(), "77", "0", 10));
		same(m, back, "id", "conversationId", "senderId", "content", "contentType", "voiceTime", "imagePath",
				"sendTime", "direction", "status");
		assertEquals(c.name, back.senderName);
		assertEquals(c.photo, back.senderIcon);
		assertEquals(0, RecordRepository2.countRecords(ctx(), "77", "0"));
	}

	private static final String[] PROBLEM = { "content", "typeId", "typeName", "replyCount", "imageUrl", "createTime",
			"resolved", "creatorId", "creator", "creatorOrgName", "isRead" };

	@Test
	public void problemRoundTrip() throws Exception {
		Problem p = fill(new Problem(), PROBLEM);
		p.id = "31";
		ProblemRepository.saveProblems(ctx(), Arrays.asList(p), "1", 10);
		p.isMySelf = "1";
		same(p, one(ProblemRepository.loadProblems(ctx(), "1", "")), PROBLEM, "id", "isMySelf");
	}

	private static final String[] NEWS = { "title", "source", "createTime", "creator", "imageUrl", "content", "summary" };

	@Test
	public void broadNewsRoundTripWithModel() throws Exception {
		FileType model = fill(new FileType(), "name");
		model.id = "4";
		BroadInfoDao.saveBroadInfos(ctx(), Arrays.asList(model));
		NewsItem n = fill(new NewsItem(), NEWS);
		n.id = "9";
		n.model = model;
		BroadInfoDao.saveBroadInfosLimited(ctx(), Arrays.asList(n), 10);
		Object row = one(BroadInfoDao.loadBroadInfos(ctx()));
		same(n, row, NEWS, "id");
		same(model, ((NewsItem) row).model, "id", "name");
	}

	@Test
	public void calendarDayEventRoundTrip() throws Exception {
		CalendarEvent e = fill(new CalendarEvent(), "title", "content", "type");
		e.id = "3";
		e.beginDate = "2015-09-02";
		e.endDate = "2015-10-05";
		CalendarStore.saveDayEvents(ctx(), Arrays.asList(e), "0");
		same(e, one(CalendarStore.getDayEvents(ctx(), "2015", "10")), "id", "title", "content", "type", "beginDate", "endDate");
	}

	private static final String[] TASK = { "name", "beginTime", "endTime", "signedDate", "way", "location", "longitude",
			"latitude" };
	private static final String[] PLAN = { "orgId", "orgName", "desc", "beginDate", "endDate", "beginTime", "endTime",
			"dayOfWeek", "createDate" };

	/** Sign tasks (then a sign-in stored on one) and sign plans read back field by field. */
	@Test
	public void signTaskAndPlanRoundTrip() throws Exception {
		ScheduleItem t = fill(new ScheduleItem(), TASK);
		t.id = "12";
		t.date = "2015-09-03";
		ScheduleStore.saveScheduleItems(ctx(), Arrays.asList(t), "0");
		t.way = "GPS";
		t.location = "教学楼";
		ScheduleStore.saveScheduleItem(ctx(), t);
		same(t, one(ScheduleStore.getScheduleItems(ctx(), "")), TASK, "id", "date");

		ScheduleSummary p = fill(new ScheduleSummary(), PLAN);
		p.id = "13";
		ScheduleStore.saveScheduleRecords(ctx(), Arrays.asList(p), "0");
		same(p, one(ScheduleStore.getScheduleSummaries(ctx(), "")), PLAN, "id");
	}

	private static final String[] ACTIVITY = { "title", "summary", "content", "imageUrl", "creatorId", "creator",
			"createTime", "clickCount", "commentCount" };

	@Test
	public void activityRoundTripAndCounts() throws Exception {
		FileType model = fill(new FileType(), "name");
		model.id = "6";
		ActivityRepository.saveActivityModels(ctx(), Arrays.asList(model));
		ActivityItem a = fill(new ActivityItem(), ACTIVITY);
		a.id = "8";
		a.model = model;
		ActivityRepository.saveActivities(ctx(), Arrays.asList(a), 10);
		ActivityRepository.updateActivityCounts(ctx(), "8", a.clickCount = "100", a.commentCount = "200");
		Object row = one(ActivityRepository.loadActivities(ctx()));
		same(a, row, ACTIVITY, "id");
		same(model, ((ActivityItem) row).model, "id", "name");
	}

	@Test
	public void attendanceRoundTrip() throws Exception {
		AttendanceRecord2 r = fill(new AttendanceRecord2(), "courseTableId", "day", "studentId", "absenceType",
				"createTime");
		r.id = "21";
		r.flag = "0";
		DbQueries.saveItem(ctx(), r);
		same(r, one(DbQueries.loadAll(ctx())), "id", "courseTableId", "day", "studentId", "absenceType");
	}

	private static final String[] FILE = { "name", "content", "type", "typeName", "size", "downloadTimes", "creator",
			"createTime", "knowledgePoint", "url", "onlineWatch" };
	private static final String[] HOMEWORK = { "name", "studentType", "createTime", "deadline", "state", "score",
			"type" };

	/** Student side (class* tables through CourseDao/DatabaseOps): course files and homework. */
	@Test
	public void studentClassFilesAndHomeworkRoundTrip() throws Exception {
		CourseFile f = fill(new CourseFile(), FILE);
		f.id = "41";
		f.courseId = "101";
		DatabaseOps.clearBatch(ctx(), Arrays.asList(f), "101", 10);
		Object row = one(DatabaseOps.loadSummaries(ctx(), "101"));
		same(f, row, FILE, "id", "courseId");

		Homework h = fill(new Homework(), HOMEWORK);
		h.homeworkType = "作业类型";
		h.id = "42";
		h.courseId = "101";
		DatabaseOps.removeBatch(ctx(), Arrays.asList(h), "101", 10);
		row = one(DatabaseOps.loadItems(ctx(), "101"));
		same(h, row, HOMEWORK, "id", "courseId", "homeworkType");
	}

	/** Teacher side (tea_* tables through ClassDbTables/RecordDao): homework with its classes. */
	@Test
	public void teacherHomeworkRoundTrip() throws Exception {
		Homework h = fill(new Homework(), HOMEWORK);
		h.id = "51";
		h.courseId = "201";
		CourseClass cc = fill(new CourseClass(), "name", "studentOrGroupCount", "submissionCount");
		cc.id = "61";
		h.classes = Arrays.asList(cc);
		RecordDao.saveListLimited(ctx(), Arrays.asList(h), "201", 10);
		Homework back = (Homework) one(RecordDao.queryRecords(ctx(), "201"));
		same(h, back, HOMEWORK, "id", "courseId");
		same(cc, one(back.classes), "id", "name", "studentOrGroupCount", "submissionCount");
	}

	private static final String[] JOB = { "graduationYearCode", "graduationYear", "orgCode", "companyName",
			"companyPropertyCode", "companyProperty", "companyIndustryCode", "companyIndustry", "firstSiteId",
			"secondSiteId", "thirdSiteId", "firstSite", "secondSite", "thirdSite", "jobType", "jobTypeCode", "remark",
			"checkState", "salaryTypeName", "salaryType", "salary" };
	private static final String[] RESUME = { "name", "putTimes", "createTime", "updateTime", "selfIntroduction" };

	/** graduate_job keeps one row per user (saved twice, the second wins); my_resume reads back. */
	@Test
	public void graduateJobAndResumeRoundTrip() throws Exception {
		JobInfo job = fill(new JobInfo(), JOB);
		RecordDao2.saveJobInfo(ctx(), job);
		job.companyName = "乙公司";
		RecordDao2.saveJobInfo(ctx(), job);
		same(job, RecordDao2.loadJobInfo(ctx()), JOB);
		assertEquals(1, GraduateDao.queryGraduateJob(new DbHelper(ctx())).getCount());

		ResumeItem r = fill(new ResumeItem(), RESUME);
		r.id = "71";
		RecordDao2.saveResumeItem(ctx(), r);
		same(r, one(RecordDao2.loadAllResumeItems(ctx())), RESUME, "id");
	}

	private static final String[] LEAVE = { "state", "createTime", "managerName", "beginTime", "endTime", "leaveType",
			"classCount", "allowCount", "deleteOrNot", "allowClasses" };

	@Test
	public void leaveRoundTrip() throws Exception {
		LeaveRecord r = fill(new LeaveRecord(), LEAVE);
		r.id = "81";
		r.semester = "2015-2016-1";
		LeaveRepository.saveLeaves(ctx(), Arrays.asList(r), "2015-2016-1");
		same(r, one(LeaveRepository.loadLeaves(ctx(), "2015-2016-1")), LEAVE, "id", "semester");
	}

	// ---- HttpHelper against a server in the test ----

	/** uploadFile sends the fields and the file as multipart; a gzip body (get asks for it) is unpacked. */
	@Test
	public void httpHelperMultipartAndGzip() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (ex.getRequestURI().getPath().equals("/up")) { // echoes a multipart body
				if (ex.getRequestHeaders().getFirst("Content-Type").startsWith("multipart/form-data")) {
					byte[] buf = new byte[4096];
					for (int n; (n = ex.getRequestBody().read(buf)) > 0;) out.write(buf, 0, n);
				}
			} else if (String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
				OutputStream o = new GZIPOutputStream(out);
				o.write("压缩的正文".getBytes("UTF-8"));
				o.close();
				ex.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			ex.sendResponseHeaders(200, out.size());
			ex.getResponseBody().write(out.toByteArray());
			ex.close();
		});
		http.start();
		try {
			String base = "http://127.0.0.1:" + http.getAddress().getPort();
			File f = File.createTempFile("upload", ".png");
			Files.write(f.toPath(), "PNGDATA".getBytes("UTF-8"));
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("title", "作业一");
			String body = HttpHelper.readResponseBody(HttpHelper.uploadFile(params, f, base + "/up"));
			assertTrue(body, body.contains("name=\"title\"") && body.contains("作业一"));
			assertTrue(body, body.contains("name=\"file\"") && body.contains("PNGDATA"));
			HttpRequest get = new HttpRequest();
			get.url = base + "/gz";
			assertEquals("压缩的正文", HttpHelper.readResponseBody(HttpHelper.get(get)));
		} finally {
			http.stop(0);
		}
	}

	// ---- sorting and dates ----

	private static List<Object> contacts(String field, String... values) throws Exception {
		List<Object> l = new ArrayList<Object>();
		for (String v : values) {
			Contact c = new Contact();
			Contact.class.getField(field).set(c, v);
			l.add(c);
		}
		return l;
	}

	private static String first(List<Object> l, Comparator cmp, String field) throws Exception {
		Collections.sort(l, cmp);
		return Contact.class.getField(field).get(l.get(0)) + "," + Contact.class.getField(field).get(l.get(2));
	}

	/** Contacts sort by pinyin of the name (groups too), by numeric code, by rank flag. */
	@Test
	public void contactComparators() throws Exception {
		assertEquals("李四,张三", first(contacts("name", "张三", "李四", "王五"), new MixedItemComparator(), "name"));
		GroupInfo g1 = new GroupInfo(), g2 = new GroupInfo();
		g1.name = "张组";
		g2.name = "安组";
		assertTrue(new MixedItemComparator().compare(g1, g2) > 0);
		assertEquals("9,100", first(contacts("no", "10", "100", "9"), new LongFieldComparator(), "no"));
		assertEquals("9,100", first(contacts("flag", "100", "10", "9"), new RankComparator(), "flag"));
	}

	/** Attendance newest first; submissions and poll options by number, not by text. */
	@Test
	public void timeSubmissionAndIndexComparators() {
		List<AttendanceRecord2> rows = new ArrayList<AttendanceRecord2>();
		for (String t : new String[] { "100", "300", "200", "300" }) {
			AttendanceRecord2 r = new AttendanceRecord2();
			r.createTime = t;
			rows.add(r);
		}
		Collections.sort(rows, new NestedTimeComparator());
		assertEquals("300", rows.get(0).createTime);
		assertEquals("100", rows.get(3).createTime);
		HomeworkSubmission s1 = new HomeworkSubmission(), s2 = new HomeworkSubmission();
		s1.value = "10";
		s2.value = "9";
		assertTrue(new SubmissionValueComparator().compare(s1, s2) > 0);
		IndexItem i1 = new IndexItem(), i2 = new IndexItem();
		i1.pollOptionId = "10";
		i2.pollOptionId = "9";
		assertTrue(new ItemIndexComparator().compare(i1, i2) > 0);
	}

	/** Times shown as 刚刚/昨天; a deadline of today has not expired; date ranges include both ends. */
	@Test
	public void relativeTimeExpiryAndRanges() {
		String now = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		assertEquals("刚刚", DateUtils.formatRelativeTime(now));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = DateUtils.formatDate(c.getTime(), "yyyy-MM-dd");
		assertEquals("昨天 08:30:00", DateUtils.formatRelativeTime(yesterday + " 08:30"));
		assertTrue(DateUtils.isNotExpired(now.substring(0, 10)));
		assertTrue(!DateUtils.isNotExpired(yesterday));
		assertTrue(DateUtils.isDateInRange("2015-09-01", "2015-09-30", "2015-09-30"));
		assertTrue(!DateUtils.isDateInRange("2015-09-01", "2015-09-30", "2015-10-01"));
		assertTrue(DateUtils.isNotLater("2015-09-01", "2015-09-01"));
		assertTrue(!DateUtils.isNotLater("2015-09-02", "2015-09-01"));
		assertEquals(2, DateUtils.chineseWeekdayToIndex("星期三"));
	}
}
