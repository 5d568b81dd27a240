/*
 * Plain record of a coded item with parent, value, user, poll option id and name, and creation
 * time.
 */
package app.model;

public class IndexItem {

    public String id;

    public String name;

    public String code;

    public String parent;

    public String value;

    public String userId;

    public String pollOptionId;

    public String pollOptionName;

    public String createTime;

}
