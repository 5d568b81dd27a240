package app.model;

public class GroupMember {

    public String account;

    public String address;

    public String department;

    public String email;

    public String id;

    public String idCard;

    public String idCardNo;

    public String imageUrl;

    public String isLeader;

    public String joinTime;

    public String name;

    public String phone;

    public String qq;

    public String remark;

    public String sex;

    public String studentNo;

    public String title;

    public String type;

    public String userId;

    public String userName;

    public String uuid;

    public GroupMember() {
    }

    public GroupMember(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
