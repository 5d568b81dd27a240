package app.model;

import java.util.List;

public class CourseLeaveDetail {

    public String id;

    public String name;

    public String reason;

    public String date;

    public List items;

}
