package app.model;

public class JobInfo {

    public String studentId;

    public String userId;

    public String graduationYear;

    public String graduationYearCode;

    public String orgCode;

    public String companyName;

    public String companyProperty;

    public String companyPropertyCode;

    public String companyIndustry;

    public String companyIndustryCode;

    public String firstSite;

    public String firstSiteId;

    public String secondSite;

    public String secondSiteId;

    public String thirdSite;

    public String thirdSiteId;

    public String jobType;

    public String jobTypeCode;

    public String remark;

    public String checkState;

    public String salaryTypeName;

    public String salaryType;

    public String salary;

}
