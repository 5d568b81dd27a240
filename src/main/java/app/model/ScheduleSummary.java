package app.model;

public class ScheduleSummary {

    public String beginDate;

    public String beginTime;

    public String createDate;

    public String dayOfWeek;

    public String desc;

    public String endDate;

    public String endTime;

    public String id;

    public String orgCodes;

    public String orgId;

    public String orgName;

}
