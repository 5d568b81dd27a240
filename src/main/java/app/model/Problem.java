package app.model;

public class Problem {

    public String content;

    public String createTime;

    public String createdDate;

    public String creator;

    public String creatorId;

    public String creatorOrgName;

    public String department;

    public String id;

    public String imageUrl;

    public String imgUrl;

    public String isMySelf;

    public String isRead;

    public String listType;

    public String problemType;

    public String read;

    public String readFlag;

    public String replyCount;

    public String reportTime;

    public String reporterId;

    public String resolved;

    public String sendUser;

    public String sendUserId;

    public String senderUserOrg;

    public String status;

    public String statusFlag;

    public String typeId;

    public String typeName;

    public String userId;

    public String userName;

}
