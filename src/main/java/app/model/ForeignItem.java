/*
 * Plain record of an item linked to a resume and to a foreign entry by id and name.
 */
package app.model;

public class ForeignItem {

    public String id;

    public String name;

    public String code;

    public String type;

    public String remark;

    public String resumeId;

    public String foreignId;

    public String foreignName;

    public String description;

}
