package app.model;

public class FileNote {

    public String a;

    public String content;

    public String courseFileId;

    public String courseId;

    public String createTime;

    public String e;

    public String fileId;

    public String fileType;

    public String h;

    public String id;

    public String isOpen;

    public String kcbh;

    public String memo;

    public String noteTime;

    public String process;

    public String replies;

    public String replyContent;

    public String replyTime;

    public String seconds;

    public String state;

    public String studentScore;

    public String supports;

    public String teacherScore;

    public String threadId;

    public String totalScore;

    public String updateTime;

    public String userId;

    public String uuid;

}
