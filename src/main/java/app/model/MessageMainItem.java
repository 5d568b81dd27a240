package app.model;

public class MessageMainItem {

    public String iconPath;

    public GroupMember member;

    public String messageType;

    public String remark;

    public String senderId;

    public String summary;

    public String targetId;

    public String time;

    public String title;

    public String type;

    public int unreadCount;

    public String unreadFlag;

}
