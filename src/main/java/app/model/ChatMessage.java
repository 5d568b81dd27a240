package app.model;

public class ChatMessage {

    public String attachment;

    public String attachmentName;

    public String attachmentPath;

    public String audioId;

    public String audioPath;

    public String audioTime;

    public String avatarPath;

    public String body;

    public String content;

    public String contentType;

    public String conversationId;

    public String detail;

    public String direction;

    public String duration;

    public String groupId;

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

    public String kind;

    public String localId;

    public String messageType;

    public String msgType;

    public String readFlag;

    public String receiverId;

    public String sendFlag;

    public String sendTime;

    public String sender;

    public String senderIcon;

    public String senderId;

    public String senderImageUrl;

    public String senderName;

    public String sequence;

    public String status;

    public String subtitle;

    public String syncFlag;

    public String targetId;

    public String time;

    public String title;

    public String type;

    public String userId;

    public String voiceFileName;

    public String voiceLength;

    public String voicePath;

    public String voiceTime;

    public String voiceUrl;

}
