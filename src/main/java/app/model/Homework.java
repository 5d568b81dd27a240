package app.model;

import java.util.List;

public class Homework {

    public String allowUploadCount;

    public String answer;

    public String attachment;

    public String attachmentUrl;

    public java.util.List<CourseClass> classes;

    public String content;

    public String courseId;

    public String courseName;

    public String createTime;

    public String creatorId;

    public String creatorName;

    public String deadline;

    public java.util.List<HomeworkFile> files;

    public String fullScore;

    public String groupMemo;

    public String homeworkCategory;

    public String homeworkCategoryName;

    public String homeworkType;

    public String homeworkTypeText;

    public String id;

    public String kcbh;

    public String kind;

    public String knowledge;

    public List knowledgePoints;

    public String limitCount;

    public String limitSize;

    public String name;

    public String nature;

    public String publishDate;

    public String publishFlag;

    public String publishTime;

    public String remark;

    public String remarkContent;

    public java.util.List<HomeworkFile> remarkFiles;

    public String score;

    public String state;

    public String stateName;

    public String status;

    public String studentType;

    public String studentTypeName;

    public String studentTypeValue;

    public String submissionContent;

    public java.util.List<HomeworkFile> submissionFiles;

    public String submitContent;

    public String submitCount;

    public String submitFiles;

    public String submitMode;

    public String submitTime;

    public String submitType;

    public String totalScore;

    public String type;

    public String typeName;

    public String typeValue;

    public String uploadFileSize;

    public String uuid;

}
