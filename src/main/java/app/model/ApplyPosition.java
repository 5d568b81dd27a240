package app.model;

public class ApplyPosition {

    public String createTime;

    public String id;

    public String positionId;

    public String positionName;

    public String resume;

    public String resumeId;

    public String resumeName;

    public String state;

    public String title;

    public String universityId;

    public String updateDate;

    public String updateTime;

}
