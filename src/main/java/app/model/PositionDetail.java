package app.model;

public class PositionDetail {

    public String amount;

    public String companyAddress;

    public String companyDescription;

    public String companyEmail;

    public String companyId;

    public String companyIndustry;

    public String companyMobilePhone;

    public String companyName;

    public String companyOrgCode;

    public String companyOrgCodeImg;

    public String companyProperty;

    public String companyScale;

    public String companyTelephone;

    public String companyWebsite;

    public String createTime;

    public String description;

    public String educationLevel;

    public String isPutResume;

    public String overdueDate;

    public String place;

    public String positionId;

    public String positionName;

    public String salaryBegin;

    public String salaryEnd;

    public String salaryType;

    public String state;

    public String universityId;

    public String updateTime;

    public String welfare;

}
