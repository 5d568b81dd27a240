/*
 * Plain record of a class: name, teacher, room, class name and two count fields kept as strings.
 */
package app.model;

public class CourseClass {

    public String id;

    public String name;

    public String teacher;

    public String room;
    public String studentOrGroupCount;
    public String submissionCount;

    public String className;

}
