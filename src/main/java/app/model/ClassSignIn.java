package app.model;

public class ClassSignIn {

    public String beginTime;

    public String endTime;

    public String executeDate;

    public String id;

    public String orgId;

    public String orgName;

    public String signinCount;

    public String signinPlanId;

    public String taskName;

    public String teacherName;

    public String unsigninCount;

}
