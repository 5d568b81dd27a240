package app.model;

public class CourseInfo2 {

    public java.util.ArrayList assistants;

    public String classId;

    public String className;

    public String classRoom;

    public java.util.List classes;

    public String courseId;

    public String courseName;

    public String courseTableId;

    public String courseType;

    public String credit;

    public String dayOfWeek;

    public String dayType;

    public String endDate;

    public String endNode;

    public String endWeek;

    public String grade;

    public String groupNo;

    public String id;

    public String key;

    public String lessonOfDay;

    public String lessonOfWeek;

    public String objectId;

    public String schoolYear;

    public String semester;

    public String startDate;

    public String startNode;

    public String startWeek;

    public String studentCount;

    public String studentsNumber;

    public String teacherId;

    public String teacherName;

    public String timeSpan;

    public String weekIndex;

    public String weekMask;

    public String weeks;

}
