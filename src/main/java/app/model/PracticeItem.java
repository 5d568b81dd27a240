package app.model;

public class PracticeItem {

    public String id;

    public String resumeId;

    public String company;

    public String position;

    public String beginDate;

    public String endDate;

    public String description;

}
