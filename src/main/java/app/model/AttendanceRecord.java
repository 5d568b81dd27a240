package app.model;

public class AttendanceRecord {

    public String absenceType;

    public String attendance;

    public String className;

    public String courseName;

    public String courseTableId;

    public String courseTableName;

    public String createTime;

    public String date;

    public String day;

    public String flag;

    public String id;

    public String lesson;

    public String lessonOfDay;

    public String number;

    public String orgId;

    public String period;

    public String semesterName;

    public String status;

    public String studentId;

    public String studentName;

    public String studentNumber;

    public String teacher;

    public String teacherId;

    public String teacherName;

    public String userId;

    public String userName;

}
