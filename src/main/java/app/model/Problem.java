package app.model;

public class Problem {

    public String content;

    public String createTime;

    public String creator;

    public String creatorId;

    public String creatorOrgName;

    public String id;

    public String imageUrl;

    public String isMySelf;

    public String isRead;

    public String listType;

    public String replyCount;

    public String resolved;

    public String statusFlag;

    public String typeId;

    public String typeName;

}
