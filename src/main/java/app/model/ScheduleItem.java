package app.model;

public class ScheduleItem {

    public String beginDate;

    public String beginMonth;

    public String beginTime;

    public String beginYear;

    public String content;

    public String date;

    public String endDate;

    public String endMonth;

    public String endTime;

    public String endYear;

    public String id;

    public String latitude;

    public String location;

    public String longitude;

    public String name;

    public String signMessage;

    public String signNote;

    public String signRemark;

    public String signStatus;

    public String signTime;

    public String signedDate;

    public String startTime;

    public String title;

    public String type;

    public String way;

    public String result;

}
