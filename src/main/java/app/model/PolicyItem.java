package app.model;

import java.util.List;

/**
 * Policy record with status, file flag, creator and timestamps; items is untyped while policyFiles
 * holds PolicyFile entries.
 */
public class PolicyItem {

    public String id;

    public String title;

    public String content;

    public String date;

    public String author;

    public List items;

    public String status;

    public String isFile;

    public String createTime;

    public String creator;

    public List<PolicyFile> policyFiles;

}
