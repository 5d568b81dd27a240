/*
 * Organisation tree record: parent id and level place it, and untyped lists hold its children and
 * sign-ins.
 */
package app.model;

import java.util.List;

public class OrgItem {

    public String id;

    public String name;

    public String code;

    public String parentId;

    public int level;

    public String description;

    public List children;

    public String orgType;

    public String orgTypeName;

    public String curUserId;

    public List signIns;

}
