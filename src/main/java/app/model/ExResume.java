package app.model;

import java.util.ArrayList;
import java.util.List;

public class ExResume {

    public String resumeId;

    public String resumeName;

    public String name;

    public String sex;

    public String phone;

    public String qq;

    public String email;

    public String imageUrl;

    public String major;

    public List expectedProfessions;

    public List expectedIndustries;

    public List expectedSites;

    public String expectedSalary;

    public String selfIntroduction;

    public ArrayList practiceList;

    public ArrayList educationList;

    public ArrayList worksList;

    public ArrayList foreignList;

}
