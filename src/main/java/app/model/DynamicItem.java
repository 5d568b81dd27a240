package app.model;

public class DynamicItem {

    public String appointmentTime;

    public String companyName;

    public String createTime;

    public String id;

    public String interviewTime;

    public String noticeContent;

    public String notificationState;

    public String positionName;

    public String readState;

    public String resumePositionId;

    public String round;

    public String screenResult;

    public String state;

    public String turns;

    public String universityId;

    public String updateTime;

}
