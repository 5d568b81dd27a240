package app.model;

public class Contact {

    public String children;

    public String code;

    public String contactType;

    public String courseTableId;

    public String description;

    public String flag;

    public String groupId;

    public String groupType;

    public String id;

    public String key;

    public String level;

    public String members;

    public String modelId;

    public String modelName;

    public String name;

    public String no;

    public String orgId;

    public String orgs;

    public java.util.List parentContacts;

    public String parentId;

    public String path;

    public String phone;

    public String photo;

    public String recordId;

    public String remark;

    public String role;

    public String source;

    public String studentNo;

    public String type;

    public String userId;

    public String userType;

}
