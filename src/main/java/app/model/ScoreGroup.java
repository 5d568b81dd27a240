/*
 * Groups score records under a named, coded entry with a user number, total score and record
 * count; items stays untyped.
 */
package app.model;

import java.util.List;

public class ScoreGroup {

    public String id;

    public String name;

    public String code;

    public String remark;

    public List items;
    public java.util.List<ScoreRecord> records;
    public String userNo;
    public String score;
    public String recordCount;

}
