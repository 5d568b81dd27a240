/*
 * Plain record for an event with title, time range, location, remark, content, begin and end
 * dates, and type.
 */
package app.model;

public class CalendarEvent {

    public String id;

    public String title;

    public String start;

    public String end;

    public String location;

    public String remark;

    public String content;

    public String beginDate;

    public String endDate;

    public String type;

}
