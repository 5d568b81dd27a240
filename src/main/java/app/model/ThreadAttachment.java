package app.model;

public class ThreadAttachment {

    public String createTime;

    public String creatorId;

    public String creatorName;

    public String creatorPhoto;

    public String fileName;

    public String fileSize;

    public String id;

    public String postId;

    public String threadId;

    public String url;

}
