package app.model;

public class GroupInfo {

    public String avatar;

    public String classId;

    public String courseId;

    public String createTime;

    public String creator;

    public String creatorName;

    public String d;

    public String description;

    public String f;

    public String groupId;

    public String groupName;

    public String groupSlogan;

    public String headImage;

    public String headImg;

    public String id;

    public String imagePath;

    public String imageUrl;

    public String kcbh;

    public String leaderId;

    public String leaderName;

    public String memberCount;

    public String members;

    public String modifyTime;

    public String name;

    public String remark;

    public String slogan;

}
