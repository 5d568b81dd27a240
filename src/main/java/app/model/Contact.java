package app.model;

public class Contact {

    public String children;

    public String code;

    public String contactType;

    public String courseTableId;

    public String description;

    public String flag;

    public String groupId;

    public String groupName;

    public String groupType;

    public String id;

    public String imageUrl;

    public String key;

    public String level;

    public String members;

    public String modelId;

    public String modelName;

    public String name;

    public String no;

    public String number;

    public String orgId;

    public String orgs;

    public String parentContacts;

    public String parentId;

    public String path;

    public String phone;

    public String photo;

    public String photoPath;

    public String photoUrl;

    public String recordId;

    public String remark;

    public String role;

    public String source;

    public String studentNo;

    public String type;

    public String userId;

    public String userName;

    public String userNo;

    public String userPhoto;

    public String userType;

}
