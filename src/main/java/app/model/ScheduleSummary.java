package app.model;

public class ScheduleSummary {

    public String beginDate;

    public String beginMonth;

    public String beginTime;

    public String beginYear;

    public String content;

    public String createDate;

    public String dayOfWeek;

    public String desc;

    public String description;

    public String endDate;

    public String endMonth;

    public String endTime;

    public String endYear;

    public String groupId;

    public String groupName;

    public String id;

    public String orgCodes;

    public String orgId;

    public String orgName;

    public String startTime;

    public String title;

    public String type;

    public String week;

    public String weekDays;

}
