/*
 * Plain record of a course with teacher, term, date range and a current-term flag string.
 */
package app.model;

public class CourseInfo {

    public String id;

    public String name;

    public String teacher;

    public String term;

    public String beginDate;

    public String endDate;

    public String isCurrent;

}
