/*
 * Plain record of a reply: content, replying member, author, time and conversation id.
 */
package app.model;

public class NoticeReply {

    public String id;

    public String content;

    public GroupMember member;

    public String date;

    public String author;

    public GroupMember replier;

    public String replyTime;

    public String conversationId;

}
