package app.model;

public class AttendanceRecord {

    public String absenceType;

    public String className;

    public String courseName;

    public String courseTableId;

    public String createTime;

    public String day;

    public int flag;

    public String id;

    public String lessonOfDay;

    public String orgId = "";

    public String semesterName;

    public String studentId;

    public String studentName;

    public String studentNumber;

    public String teacherId;

    public String teacherName;

}
