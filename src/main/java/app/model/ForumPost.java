package app.model;

import java.util.List;

public class ForumPost {

    public String a;

    public java.util.List attachments;

    public BestAnswer bestAnswer;

    public String content;

    public String createTime;

    public String creatorId;

    public String creatorImgUrl;

    public String creatorName;

    public String forumId;

    public String forumName;

    public String id;

    public String isBestAnswer;

    public String isContainAttachment;

    public String isFirstPost;

    public String isVisible;

    public String mark;

    public String parentId;

    public PollInfo pollInfo;

    public String position;

    public String postTitle;

    public String postType;

    public String replyCount;

    public String rootId;

    public String saveFlag;

    public String senderRole;

    public String state;

    public String subject;

    public String supports;

    public String threadId;

    public String topicId;

}
