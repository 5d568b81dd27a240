/*
 * Plain record of an attached file: id, name and download URL.
 */
package app.model;

public class HomeworkFile {

    public String id;

    public String name;

    public String url;

}
