package app.model;

public class ResumeItem {

    public String id;

    public String userId;

    public String name;

    public String putTimes;

    public String createTime;

    public String updateTime;

    public String selfIntroduction;

}
