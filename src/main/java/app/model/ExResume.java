package app.model;

public class ExResume {

    public String educationList;

    public String educations;

    public String email;

    public String expectation;

    public String expectedIndustries;

    public String expectedProfessions;

    public String expectedSalary;

    public String expectedSites;

    public String foreignItems;

    public String foreignList;

    public String id;

    public String imageUrl;

    public String industries;

    public String introduction;

    public String locations;

    public String major;

    public String name;

    public String phone;

    public String positions;

    public String practiceItems;

    public String practiceList;

    public String practices;

    public String products;

    public String projectItems;

    public String qq;

    public String resumeId;

    public String resumeName;

    public String salary;

    public String selfIntroduction;

    public String sex;

    public String sites;

    public String userName;

    public String worksList;

}
