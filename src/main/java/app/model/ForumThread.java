package app.model;

public class ForumThread {

    public String a;

    public String createTime;

    public String creatorId;

    public String creatorName;

    public String digest;

    public String digestFlag;

    public String forumId;

    public String id;

    public String isDigest;

    public String knowledgePoints;

    public String lastPostId;

    public String lastPostTime;

    public String lastPostUserId;

    public String lastPostUserName;

    public String likeCount;

    public String listType;

    public String replies;

    public String replyCount;

    public String state;

    public String status;

    public String stickType;

    public String subject;

    public String teacherState;

    public String threadId;

    public String title;

    public String topFlag;

    public String topState;

    public String topStatus;

    public String type;

}
