package app.model;

public class ConversationItem {

    public String id;

    public String imageUrl;

    public String isComMsg;

    public String isNew;

    public String lastContent;

    public String lastContentType;

    public String lastSendTime;

    public GroupMember member;

    public ReadRecord readRecord;

    public String voiceTime;

}
