package app.model;

public class GroupMember {

    public String account;

    public String address;

    public String avatar;

    public String department;

    public String email;

    public String headImg;

    public String id;

    public String idCard;

    public String idCardNo;

    public String imageUrl;

    public String isHeader;

    public String isLeader;

    public String joinTime;

    public String leaderFlag;

    public String mobile;

    public String name;

    public String no;

    public String number;

    public String phone;

    public String photo;

    public String photoUrl;

    public String qq;

    public String realName;

    public String remark;

    public String role;

    public String sex;

    public String studentId;

    public String studentName;

    public String studentNo;

    public String studentPhone;

    public String studentSex;

    public String title;

    public String type;

    public String userId;

    public String userName;

    public String uuid;

}
