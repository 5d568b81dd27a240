package app.model;

public class Score {

    public String courseId;

    public String createTime;

    public String creator;

    public String id;

    public String kcbh;

    public String name;

    public String remark;

    public String score;

    public String type;

    public String updateTime;

    public String uuid;

    public String value;

}
