package app.model;

public class ScheduleFull {

    public String id;

    public String isSigned;

    public String phone;

    public String remark;

    public String signinAddress;

    public String signinDate;

    public String signinWay;

    public String taskId;

    public String userId;

    public String userName;

    public String userNumber;

    public String x;

    public String y;

}
