package app.model;

public class CourseFile implements java.io.Serializable {

    public String a;

    public String b;

    public String categoryId;

    public String classId;

    public String closeTime;

    public String content;

    public String courseId;

    public String createTime;

    public String creator;

    public String creatorId;

    public String description;

    public String downloadTimes;

    public String fileDesc;

    public String fileId;

    public String filePath;

    public String fileType;

    public String id;

    public String isSubFold;

    public String kcbh;

    public String knowledgePoint;

    public String localPath;

    public String name;

    public String onlineUrl;

    public String onlineWatch;

    public String parentId;

    public String playTime;

    public String publishDate;

    public String size;

    public String teacherId;

    public String type;

    public String typeName;

    public String uploadTime;

    public String uploaderId;

    public String uploaderName;

    public String url;

    public String uuid;

    public String videoId;

    public String watchTime;

}
