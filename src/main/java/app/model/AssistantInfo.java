package app.model;

public class AssistantInfo {

    public java.util.List<OptionItem> classes;

    public java.util.List functions;

    public String id;

    public java.util.List<OptionItem> manageClasses;

    public String name;

    public String phone;

    public String sex;

    public String studentNo;

    public String userId;

}
