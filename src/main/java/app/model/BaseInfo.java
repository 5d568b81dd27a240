package app.model;

public class BaseInfo {

    public String id;

    public String userId;

    public String userName;

    public String ksh;

    public String studentNo;

    public String yxdm;

    public String idCardNo;

    public String sex;

    public String mz;

    public String xl;

    public String zydm;

    public String zy;

    public String zyfx;

    public String pyfs;

    public String syszd;

    public String dxhwpdw;

    public String xz;

    public String rxsj;

    public String bysj;

    public String knslb;

    public String sfslb;

    public String dbjtlb;

    public String familyPhone;

    public String qq;

    public String phone;

    public String email;

    public String checkState;

}
