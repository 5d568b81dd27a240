package app.model;

public class ActivityItem {

    public String clickCount;

    public String commentCount;

    public String content;

    public String createTime;

    public String creator;

    public String creatorId;

    public String id;

    public String imageUrl;

    public FileType model;

    public String summary;

    public String title;

}
