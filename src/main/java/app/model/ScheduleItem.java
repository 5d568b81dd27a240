package app.model;

public class ScheduleItem {

    public String beginTime;

    public String date;

    public String endTime;

    public String id;

    public String latitude;

    public String location;

    public String longitude;

    public String name;

    public String signNote;

    public String signedDate;

    public String way;

    public String result;

}
