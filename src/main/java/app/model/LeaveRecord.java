package app.model;

public class LeaveRecord {

    public String allowClasses;

    public String allowCount;

    public String beginTime;

    public String classCount;

    public String className;

    public String comment;

    public java.util.List courseDetails;

    public String courseName;

    public String createTime;

    public String deleteOrNot;

    public String endTime;

    public java.util.List files;

    public String hasFile;

    public String id;

    public String leaveType;

    public String managerName;

    public String org;

    public String parentName;

    public String parentPhone;

    public String reason;

    public String refuseCount;

    public String semester;

    public String state;

    public String studentId;

    public String studentName;

    public String studentPhone;

}
