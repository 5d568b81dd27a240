package app.model;

public class ForeignItem {

    public String id;

    public String name;

    public String code;

    public String type;

    public String remark;

}
