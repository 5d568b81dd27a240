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

    public String name;

    public String phone;

    public String qq;

    public String sex;

    public String studentNo;

    public String type;

    public String userId;

    public GroupMember() {
    }

    public GroupMember(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
