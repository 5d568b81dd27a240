package app.model;

public class ForumPost {

    public String a;

    public String attachments;

    public String authorId;

    public String authorName;

    public String bestAnswer;

    public String bestInfo;

    public String content;

    public String createTime;

    public String creatorId;

    public String creatorImgUrl;

    public String creatorName;

    public String floor;

    public String floorNumber;

    public String forumId;

    public String forumName;

    public String id;

    public String isBest;

    public String isBestAnswer;

    public String isContainAttachment;

    public String isFirstPost;

    public String isVisible;

    public String likeCount;

    public String mark;

    public String parentId;

    public String parentPostId;

    public String poll;

    public String pollInfo;

    public String position;

    public String postId;

    public String postTime;

    public String postTitle;

    public String postType;

    public String replyCount;

    public String rootId;

    public String saveFlag;

    public String sendTime;

    public String senderId;

    public String senderName;

    public String senderRole;

    public String state;

    public String status;

    public String subject;

    public String supportCount;

    public String supports;

    public String threadId;

    public String threadTitle;

    public String time;

    public String title;

    public String topicId;

    public String userId;

    public String userName;

}
