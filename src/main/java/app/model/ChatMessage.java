package app.model;

public class ChatMessage {

    public String content;

    public String contentType;

    public String conversationId;

    public String direction;

    public String id;

    public String imagePath;

    public String imageUrl;

    public String receiverId;

    public String sendFlag;

    public String sendTime;

    public String senderIcon;

    public String senderId;

    public String senderName;

    public int sequence;

    public String status;

    public String voiceTime;

    public String voiceUrl;

    public ChatMessage() {
        imageUrl = new String("");
        voiceUrl = new String("");
    }

}
