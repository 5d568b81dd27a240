/*
 * Plain record of a board with description, icon, counts, last post, parent id and state, all kept
 * as strings.
 */
package app.model;

public class ForumBoard {

    public String id;

    public String name;

    public String description;

    public String icon;

    public String count;

    public String lastPost;

    public String parentId;

    public String threads;

    public String posts;

    public String state;

}
