/*
 * Plain record of a project with code, date range, status, resume id, description and attached
 * file URL and name.
 */
package app.model;

public class ProjectItem {

    public String id;

    public String name;

    public String code;

    public String startDate;

    public String endDate;

    public String status;

    public String resumeId;

    public String description;

    public String url;

    public String fileName;

}
