package app.model;

public class ConversationItem {

    public String body;

    public String curUser;

    public String iconPath;

    public String id;

    public String imageUrl;

    public String isComMsg;

    public String isNew;

    public String lastContent;

    public String lastContentType;

    public String lastDuration;

    public String lastImagePath;

    public String lastSendTime;

    public String lastTime;

    public String lastType;

    public String member;

    public String mutedFlag;

    public String name;

    public String readFlag;

    public String readRecord;

    public String remark;

    public String sender;

    public String senderId;

    public String status;

    public String subtitle;

    public String summary;

    public String targetId;

    public String time;

    public String title;

    public String unreadFlag;

    public String voiceTime;

}
