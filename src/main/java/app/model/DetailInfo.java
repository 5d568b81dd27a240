/*
 * Plain record of a detail item with title, content, author, company and timestamps.
 */
package app.model;

public class DetailInfo {

    public String id;

    public String title;

    public String content;

    public String date;

    public String author;

    public String companyName;

    public String createTime;

}
