package app.model;

public class DispatchInfo {

    public String bdqssj;

    public String bdzbh;

    public String bdzqflb;

    public String bdzqwdwmc;

    public String checkState;

    public String column0;

    public String column1;

    public String column2;

    public String column3;

    public String column4;

    public String column5;

    public String column6;

    public String column7;

    public String companyId;

    public String id;

    public String name;

    public String userId;

    public String userName;

}
