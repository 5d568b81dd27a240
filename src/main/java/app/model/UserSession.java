package app.model;

public final class UserSession {

    public static String USER_TYPE_TEACHER;

    public static String account;

    public static String address;

    public static String avatar;

    public static String avatarPath;

    public static String avatarUrl;

    public static String currentUserId;

    public static String defaultCourse;

    public static String defaultCourseId;

    public static String department;

    public static String email;

    public static String idCard;

    public static String idCardNo;

    public static String imageUrl;

    public static String loginStatus;

    public static String mobile;

    public static String name;

    public static String orgName;

    public static String phone;

    public static String qq;

    public static String realName;

    public static String role;

    public static String sessionValue;

    public static String sex;

    public static String title;

    public static String token;

    public static String university;

    public static String userId;

    public static String userName;

    public static String userPhoto;

    public static String userType;

}
