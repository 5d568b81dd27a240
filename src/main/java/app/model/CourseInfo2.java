package app.model;

public class CourseInfo2 {

    public java.util.ArrayList assistants;

    public String classGroups;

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

    public String lessonCount;

    public String lessonOfDay;

    public String lessonOfWeek;

    public String lessons;

    public String levelOne;

    public String levelThree;

    public String levelTwo;

    public String objectId;

    public String orgId;

    public String parentId;

    public String schoolYear;

    public String selectedWeek;

    public String semester;

    public String startDate;

    public String startNode;

    public String startWeek;

    public String studentCount;

    public String students;

    public String studentsNumber;

    public String tableGroups;

    public String teacherId;

    public String teacherName;

    public String timeSpan;

    public String weekCount;

    public String weekFlags;

    public String weekIndex;

    public String weekMask;

    public String weeks;

}
