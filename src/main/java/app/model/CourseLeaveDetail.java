/*
 * Plain record of a course's leave details with an untyped list of times.
 */
package app.model;

import java.util.List;

public class CourseLeaveDetail {

    public String courseName;

    public String teacherState;

    public String comment;

    public String teacherName;

    public List times;

}
