package app.model;

import java.util.List;

public class HomeworkSubmission {

    public String commentTime;

    public String commenterId;

    public String commenterName;

    public String comments;

    public String content;

    public String createTime;

    public String groupMemo;

    public String groupName;

    public String homeworkId;

    public String homeworkType;

    public String homeworkTypeName;

    public String id;

    public String isGroup;

    public String remark;

    public java.util.List<HomeworkFile> remarkFiles;

    public String score;

    public String studentId;

    public String studentName;

    public String studentNo;

    public String studentType;

    public String studentTypeName;

    public java.util.List<HomeworkFile> submissionFiles;

    public String submitType;

    public String value;

}
