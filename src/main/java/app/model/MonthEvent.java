/*
 * Plain record of an event with start, end, color, year, month, content and label strings.
 */
package app.model;

public class MonthEvent {

    public String id;

    public String title;

    public String start;

    public String end;

    public String color;

    public String year;

    public String month;

    public String content;

    public String label;

}
