/*
 * Plain record of one course score with teacher, remark, user id, and creation and record times.
 */
package app.model;

public class ScoreRecord {

    public String id;

    public String courseName;

    public String score;

    public String date;

    public String teacher;

    public String remark;
    public String userId;
    public String createTime;
    public String recordTime;

}
