package app.model;

public class ConversationItem {

    public String id;

    public String imageUrl;

    public String isComMsg;

    public String isNew;

    public String lastContent;

    public String lastContentType;

    public String lastSendTime;

    public String lastTime;

    public String lastType;

    public GroupMember member;

    public String readFlag;

    public ReadRecord readRecord;

    public String voiceTime;

}
