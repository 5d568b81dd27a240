package app.model;

public class NewsItem {

    public String content;

    public String createTime;

    public String creator;

    public String id;

    public String imageUrl;

    public FileType model;

    public String source;

    public String summary;

    public String title;

}
