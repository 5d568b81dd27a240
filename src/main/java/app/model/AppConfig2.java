/*
 * Shared process-wide settings: the server base address, the resolved file server address, and
 * static ints for per-module versions, unread counts and refresh states.
 */
package app.model;

public final class AppConfig2 {

    public static String baseUrl = "http://campus.example/";

    /**
     * Filled lazily by ServerConfig.getBaseUrl, which runs the lookup only while this has zero
     * length and then returns the cached value.
     */
    public static String resolvedUrl = "";

    /**
     * Version numbers and the unread counts below all start at 0 and can be changed by any caller.
     */
    public static int noticeVersion = 0;

    public static int homeworkVersion = 0;

    public static int scheduleVersion = 0;

    public static int attendanceVersion = 0;

    public static int gradeVersion = 0;

    public static int examVersion = 0;

    public static int resourceVersion = 0;

    public static int settingVersion = 0;

    public static int signVersion = 0;

    public static int pollVersion = 0;

    public static int messageCount = 0;

    public static int chatCount = 0;

    public static int voiceMessageCount = 0;

    public static int videoChatCount = 0;

    public static int classNoticeCount = 0;

    public static int courseInfoCount = 0;

    public static int courseFeedbackCount = 0;

    public static int lessonCount = 0;

    public static int passbookCount = 0;

    public static int paymentCount = 0;

    public static int activityUnreadCount = 0;

    public static int newsUnreadCount = 0;

    public static int unreadProblemCount = 0;

    /**
     * Ten numbered refresh-state ints, each starting at 0 like the counters above.
     */
    public static int firstRefreshState = 0;

    public static int secondRefreshState = 0;

    public static int thirdRefreshState = 0;

    public static int fourthRefreshState = 0;

    public static int fifthRefreshState = 0;

    public static int sixthRefreshState = 0;

    public static int seventhRefreshState = 0;

    public static int eighthRefreshState = 0;

    public static int ninthRefreshState = 0;

    public static int tenthRefreshState = 0;

}
