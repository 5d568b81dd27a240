/*
 * Plain record of a poll option with vote count, image, display order and poll id as strings.
 */
package app.model;

public class PollOption {

    public String id;

    public String title;

    public String code;

    public String votes;

    public String image;

    public String remark;

    public String pollId;

    public String name;

    public String displayOrder;

    public String isPoll;

}
