package app.model;

public class AssistantInfo {

    public String account;

    public String classes;

    public String email;

    public String functions;

    public String id;

    public String imageUrl;

    public String manageClasses;

    public String name;

    public String number;

    public String options;

    public String phone;

    public String roleId;

    public String sex;

    public String studentNo;

    public String type;

    public String userId;

    public String userName;

    public String userNo;

    public String userSex;

}
