/*
 * Plain record of a file attached to a policy, with URL, path, file id and size.
 */
package app.model;

public class PolicyFile {

    public String id;

    public String name;

    public String url;

    public String path;

    public String fileId;

    public String size;

}
