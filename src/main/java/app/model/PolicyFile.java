package app.model;

public class PolicyFile {

    public String id;

    public String name;

    public String url;

    public String path;

}
