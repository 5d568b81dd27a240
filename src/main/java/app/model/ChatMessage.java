package app.model;

public class ChatMessage {

    public String attachment;

    public String audioId;

    public String audioPath;

    public String content;

    public String contentType;

    public String conversationId;

    public String detail;

    public String direction;

    public String id;

    public String imageId;

    public String imageName;

    public String imagePath;

    public String imageUrl;

    public String isComMsg;

    public String isNew;

    public String isOffline;

    public String isRead;

    public String isReceived;

    public String localId;

    public String receiverId;

    public String sendFlag;

    public String sendTime;

    public String senderIcon;

    public String senderId;

    public String senderImageUrl;

    public String senderName;

    public int sequence;

    public String status;

    public String syncFlag;

    public String targetId;

    public String type;

    public String userId;

    public String voiceFileName;

    public String voicePath;

    public String voiceTime;

    public String voiceUrl;

}
