package app.model;

public class AttendanceRecord2 {

    public String absenceType;

    public Contact contact;

    public String count;

    public String courseTableId;

    public String createTime;

    public String day;

    public String detail;

    public String flag;

    public String id;

    public String status;

    public String studentId;

}
