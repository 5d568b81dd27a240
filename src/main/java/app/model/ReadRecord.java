package app.model;

public class ReadRecord {

    public String account;

    public String address;

    public String email;

    public String idCardNo;

    public String imageUrl;

    public int isValid;

    public String lastLoginTime;

    public String name;

    public String phone;

    public String qq;

    public String sex;

    public String type;

    public UniversityInfo university;

    public String userId;

    public ReadRecord() {
    }

    public ReadRecord(String userId) {
        this.userId = userId;
    }

}
