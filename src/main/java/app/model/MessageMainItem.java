package app.model;

public class MessageMainItem {

    public String content;

    public String iconPath;

    public GroupMember member;

    public String messageType;

    public String msgConId;

    public String msgType;

    public String remark;

    public String sendTime;

    public String sender;

    public String senderId;

    public String sourceType;

    public String summary;

    public String targetId;

    public String time;

    public String title;

    public String type;

    public int unreadCount;

    public String unreadFlag;

    public String user;

}
