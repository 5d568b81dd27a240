package app.model;

public class DispatchInfo {

    public String id;

    public String userId;

    public String userName;

    public String bdzqflb;

    public String bdzqwdwmc;

    public String companyId;

    public String bdzbh;

    public String bdqssj;

    public String checkState;

}
