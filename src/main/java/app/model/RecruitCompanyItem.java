package app.model;

public class RecruitCompanyItem {

    public String address;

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

    public String description;

    public String email;

    public String id;

    public String industry;

    public String mobile;

    public String name;

    public String positionCount;

    public String property;

    public String scale;

    public String tel;

    public String universityId;

    public String website;

}
