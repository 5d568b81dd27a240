/*
 * Contract for a serializable tree node carrying an id, parent id, name, level and visible,
 * expanded, checked and selectable flags, and exposing its parent and child list.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public interface CourseNode extends Serializable {

    String getName();

    void setLevel(int level);

    void setParent(CourseNode parent);

    void setExpanded(boolean expanded);

    String getCode();

    void setSelectable(boolean selectable);

    String getUrl();

    void setChecked(boolean checked);

    boolean isVisible();

    boolean isExpanded();

    int getLevel();

    boolean isSelectable();

    /**
     * Returns a raw ArrayList, so callers can add nodes to it directly.
     */
    ArrayList getChildren();

    CourseNode getParent();

    boolean isChecked();

    String getId();

    String getParentId();

    boolean hasParent();

    boolean isChild();

    boolean hasChildren();

    void setHasChildren(boolean hasChildren);

}
