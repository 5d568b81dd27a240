package app.model;

public class CourseSlot {

    public String id;

    public String name;

    public String time;

    public String place;

}
