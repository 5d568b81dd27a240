package app.model;

public class RecruitPosition {

    public String amount;

    public String applyFlag;

    public String companyId;

    public String companyName;

    public String createTime;

    public String description;

    public String educationLevel;

    public String id;

    public String isPutResume;

    public String name;

    public String overdueDate;

    public String place;

    public String recruitCount;

    public String salaryBegin;

    public String salaryEnd;

    public String salaryMax;

    public String salaryMin;

    public String salaryType;

    public String universityId;

    public String updateTime;

    public String welfare;

}
