package app.model;

public class ResumeItem {

    public String column0;

    public String column1;

    public String column2;

    public String column3;

    public String column4;

    public String column5;

    public String createTime;

    public String description;

    public String id;

    public String name;

    public String practiceTime;

    public String putTimes;

    public String selfIntroduction;

    public String title;

    public String updateTime;

    public String userId;

}
