package app.model;

public class AttendanceRecord2 {

    public String absenceType;

    public Contact contact;

    public String contactId;

    public String count;

    public String courseId;

    public String courseTableId;

    public String createTime;

    public String date;

    public String day;

    public String detail;

    public String flag;

    public String id;

    public String number;

    public String recordId;

    public String recordTime;

    public String state;

    public String status;

    public String studentId;

    public String studentName;

    public String synced;

}
