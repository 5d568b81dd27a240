package app.model;

import java.util.List;

public class ForumThread {

    public String a;

    public String createTime;

    public String creatorId;

    public String creatorName;

    public String forumId;

    public String id;

    public String isDigest;

    public List knowledgePoints;

    public String lastPostId;

    public String lastPostTime;

    public String lastPostUserId;

    public String lastPostUserName;

    public String likeCount;

    public String listType;

    public String replies;

    public String state;

    public String stickType;

    public String subject;

    public String teacherState;

    public String type;

}
