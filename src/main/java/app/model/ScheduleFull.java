package app.model;

public class ScheduleFull {

    public String address;

    public String beginDate;

    public String beginMonth;

    public String beginYear;

    public String content;

    public String endDate;

    public String endMonth;

    public String endYear;

    public String hasLocation;

    public String id;

    public String isSigned;

    public String lat;

    public String lng;

    public String location;

    public String phone;

    public String remark;

    public String signDate;

    public String signMode;

    public String signTime;

    public String signinAddress;

    public String signinDate;

    public String signinWay;

    public String taskId;

    public String title;

    public String type;

    public String userId;

    public String userName;

    public String userNumber;

    public String x;

    public String y;

}
