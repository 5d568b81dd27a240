package app.model;

public class AssistantInfo {

    public String account;

    public java.util.List<OptionItem> classes;

    public String email;

    public java.util.List functions;

    public String id;

    public String imageUrl;

    public java.util.List<OptionItem> manageClasses;

    public String name;

    public String phone;

    public String roleId;

    public String sex;

    public String studentNo;

    public String type;

    public String userId;

}
