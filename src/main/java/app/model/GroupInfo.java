package app.model;

public class GroupInfo {

    public String classId;

    public String courseId;

    public String createTime;

    public String creator;

    public String d;

    public String f;

    public String headImg;

    public String id;

    public String kcbh;

    public String leaderId;

    public String leaderName;

    public String memberCount;

    public java.util.List<GroupMember> members;

    public String modifyTime;

    public String name;

    public String remark;

    public String slogan;

}
