package app.model;

public class Contact {

    public String flag;

    public String groupId;

    public String id;

    public String modelId;

    public String modelName;

    public String name;

    public String no;

    public String orgs;

    public java.util.List parentContacts;

    public String parentId;

    public String phone;

    public String photo;

    public String remark;

    public String role;

    public String studentNo;

    public String type;

    public String userId;

    public String userType;

}
