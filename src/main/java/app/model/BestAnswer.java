/*
 * Plain record of an answer: its text, author, post, user and timestamps.
 */
package app.model;

public class BestAnswer {

    public String id;

    public String content;

    public String author;

    public String date;

    public String postId;

    public String userId;

    public String userName;

    public String createTime;

}
