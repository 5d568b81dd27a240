package app.model;

public class BaseInfo {

    public String bysj;

    public String checkResult;

    public String checkState;

    public String college;

    public String column0;

    public String column1;

    public String column10;

    public String column11;

    public String column12;

    public String column13;

    public String column14;

    public String column15;

    public String column16;

    public String column17;

    public String column18;

    public String column19;

    public String column2;

    public String column20;

    public String column21;

    public String column22;

    public String column23;

    public String column24;

    public String column3;

    public String column4;

    public String column5;

    public String column6;

    public String column7;

    public String column8;

    public String column9;

    public String company;

    public String confirmStatus;

    public String dbInfo;

    public String dbjtlb;

    public String dxhwpdw;

    public String email;

    public String enrollTime;

    public String familyPhone;

    public String graduateTime;

    public String id;

    public String idCard;

    public String idCardNo;

    public String knType;

    public String knslb;

    public String ksh;

    public String level;

    public String major;

    public String majorCode;

    public String majorField;

    public String mz;

    public String name;

    public String nation;

    public String origin;

    public String parentPhone;

    public String phone;

    public String pyfs;

    public String qq;

    public String rxsj;

    public String sex;

    public String sfType;

    public String sfslb;

    public String studentNo;

    public String studyLength;

    public String studyMode;

    public String syszd;

    public String testNo;

    public String userId;

    public String userName;

    public String xl;

    public String xz;

    public String yxdm;

    public String zy;

    public String zydm;

    public String zyfx;

}
