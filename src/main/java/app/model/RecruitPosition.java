package app.model;

public class RecruitPosition {

    public String id;

    public String name;

    public String companyId;

    public String companyName;

    public String amount;

    public String description;

    public String place;

    public String educationLevel;

    public String salaryType;

    public String salaryBegin;

    public String salaryEnd;

    public String overdueDate;

    public String createTime;

    public String updateTime;

    public String welfare;

    public String universityId;

    public String isPutResume;

}
