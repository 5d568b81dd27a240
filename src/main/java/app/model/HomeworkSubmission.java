package app.model;

public class HomeworkSubmission {

    public String comment;

    public String commentTime;

    public String commenterId;

    public String commenterName;

    public String comments;

    public String content;

    public String createTime;

    public String files;

    public String groupMemo;

    public String groupName;

    public String homeworkId;

    public String homeworkType;

    public String homeworkTypeName;

    public String id;

    public String isGroup;

    public String remark;

    public String remarkFiles;

    public String reviewFiles;

    public String reviewerId;

    public String reviewerName;

    public String score;

    public String studentId;

    public String studentName;

    public String studentNo;

    public String studentType;

    public String studentTypeName;

    public String submissionFiles;

    public String submitTime;

    public String submitType;

    public String teacherName;

    public String value;

}
