package app.model;

public class JobInfo {

    public String byqx;

    public String byqxId;

    public String bz;

    public String checkState;

    public String city;

    public String cityCode;

    public String cityName;

    public String column0;

    public String column1;

    public String column10;

    public String column11;

    public String column12;

    public String column13;

    public String column14;

    public String column15;

    public String column16;

    public String column17;

    public String column18;

    public String column19;

    public String column2;

    public String column20;

    public String column3;

    public String column4;

    public String column5;

    public String column6;

    public String column7;

    public String column8;

    public String column9;

    public String companyCode;

    public String companyIndustry;

    public String companyIndustryCode;

    public String companyName;

    public String companyNatureCode;

    public String companyNatureName;

    public String companyProperty;

    public String companyPropertyCode;

    public String companyType;

    public String county;

    public String dwhy;

    public String dwhyId;

    public String dwmc;

    public String dwxz;

    public String dwxzId;

    public String dwzzjgdm;

    public String firstSite;

    public String firstSiteId;

    public String graduateDestination;

    public String graduateDestinationCode;

    public String graduateDestinationName;

    public String graduationYear;

    public String graduationYearCode;

    public String gzzwlb;

    public String gzzwlbId;

    public String industry;

    public String industryCode;

    public String industryName;

    public String jobCategoryCode;

    public String jobCategoryName;

    public String jobType;

    public String jobTypeCode;

    public String orgCode;

    public String province;

    public String provinceCode;

    public String provinceName;

    public String regionCode;

    public String regionName;

    public String remark;

    public String salary;

    public String salaryNote;

    public String salaryType;

    public String salaryTypeCode;

    public String salaryTypeId;

    public String salaryTypeName;

    public String secondSite;

    public String secondSiteId;

    public String studentId;

    public String szdCity;

    public String szdCityId;

    public String szdPro;

    public String szdProId;

    public String szdRegion;

    public String szdRegionId;

    public String thirdSite;

    public String thirdSiteId;

    public String userId;

}
