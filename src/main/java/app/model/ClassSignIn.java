package app.model;

public class ClassSignIn {

    public String beginDate;

    public String beginTime;

    public String content;

    public String creator;

    public String date;

    public String endDate;

    public String endTime;

    public String executeDate;

    public String id;

    public String location;

    public String orgId;

    public String orgName;

    public String remark;

    public String signDate;

    public String signInStatus;

    public String signedCount;

    public String signinCount;

    public String signinPlanId;

    public String taskId;

    public String taskName;

    public String teacherName;

    public String title;

    public String type;

    public String unsignedCount;

    public String unsigninCount;

    public String updateTime;

}
