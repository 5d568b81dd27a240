package app.model;

public class EducationItem {

    public String beginDate;

    public String beginTime;

    public String degree;

    public String description;

    public String educationLevel;

    public String endDate;

    public String endTime;

    public String id;

    public String level;

    public String levelName;

    public String levelString;

    public String majorName;

    public String resumeId;

    public String school;

    public String schoolName;

    public String startDate;

}
