package app.model;

public class DynamicItem {

    public String id;

    public String resumePositionId;

    public String companyName;

    public String positionName;

    public String turns;

    public String notificationState;

    public String readState;

    public String state;

    public String noticeContent;

    public String appointmentTime;

    public String createTime;

    public String updateTime;

    public String universityId;

}
