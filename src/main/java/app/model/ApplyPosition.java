package app.model;

public class ApplyPosition {

    public String id;

    public String resumeId;

    public String resumeName;

    public String positionId;

    public String positionName;

    public String state;

    public String createTime;

    public String updateTime;

    public String universityId;

}
