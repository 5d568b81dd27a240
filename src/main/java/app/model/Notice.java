/*
 * Record of a notice with its sender, read records, counters and flags, every counter held as a
 * string rather than a number.
 */
package app.model;

public class Notice {

    public String id;

    public String title;

    public String content;

    public String date;

    public String author;

    public String department;

    public GroupMember member;

    public ReadRecord record;

    public String source;

    public String replyCount;

    public String viewCount;

    public String likeCount;

    public String visible;

    public String enabled;

    public GroupMember sender;

    public String sendTime;

    public String imageUrl;

    public String modelId;

    public String conversationId;

    public String type;

    public String isRead;

    public String readCount;

    public String unreadCount;

    public String totalCount;

    public ReadRecord readRecord;

    public String status = "0";

    public String fontSize;

    public String sendFlag;

    /**
     * Counts start at "0" and the visible and enabled flags at "1"; status already holds "0" from
     * its field initializer, which runs before this body.
     */
    public Notice() {
        replyCount = new String ("0");
        viewCount = new String ("0");
        likeCount = new String ("0");
        visible = new String ("1");
        enabled = new String ("1");
    }

}
