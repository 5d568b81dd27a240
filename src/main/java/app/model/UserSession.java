package app.model;

public final class UserSession {

    public static final String USER_TYPE_TEACHER = "2";

    public static String userId = "";

    public static String userName = "";

    public static String realName = "";

    public static String orgName = "";

    public static String phone = "";

    public static String email = "";

    public static String qq = "";

    public static String sex = "";

    public static String address = "";

    public static String imageUrl = "";

    public static String idCard = "";

    public static String userType = "";

    public static String role = "";

    public static String sessionValue = "";

    public static int loginStatus;

    public static UniversityInfo university = new UniversityInfo();

}
