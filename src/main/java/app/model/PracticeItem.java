package app.model;

public class PracticeItem {

    public String beginDate;

    public String beginTime;

    public String company;

    public String description;

    public String endDate;

    public String endTime;

    public String id;

    public String job;

    public String position;

    public String resumeId;

}
