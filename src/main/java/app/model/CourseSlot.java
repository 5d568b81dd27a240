/*
 * Plain record locating a lesson by day, weekday, week and lesson of the day.
 */
package app.model;

public class CourseSlot {

    public String day;

    public String dayOfWeek;

    public String week;

    public String lessonOfDay;

}
