package app.model;

public class NewsItem {

    public String category;

    public String content;

    public String createTime;

    public String createUser;

    public String creator;

    public String fileType;

    public String id;

    public String imageUrl;

    public String model;

    public String source;

    public String summary;

    public String time;

    public String title;

    public String type;

}
