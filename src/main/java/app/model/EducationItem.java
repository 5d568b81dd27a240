package app.model;

public class EducationItem {

    public String id;

    public String resumeId;

    public String schoolName;

    public String beginDate;

    public String endDate;

    public String educationLevel;

    public String levelString;

    public String description;

}
