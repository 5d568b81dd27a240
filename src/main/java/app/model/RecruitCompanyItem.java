package app.model;

public class RecruitCompanyItem {

    public String companyId;

    public String companyName;

    public String companyProperty;

    public String companyIndustry;

    public String companyOrgCode;

    public String companyOrgCodeImg;

    public String companyScale;

    public String companyAddress;

    public String companyEmail;

    public String companyTelephone;

    public String companyMobilePhone;

    public String companyWebsite;

    public String companyDescription;

    public String universityId;

    public int positionCount;

}
