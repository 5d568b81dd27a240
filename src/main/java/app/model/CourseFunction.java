/*
 * Tree node implementing CourseNode: each node keeps its id, name, parent id, depth and display
 * flags, and links to a parent and a list of children. Attaching a parent, through the long
 * constructor or setParent, also expands that parent and appends this node to its child list, so
 * the parent link and the child list change together. Whether a node has children comes from an
 * explicit flag or from a non-empty child list.
 */
package app.model;

import java.util.ArrayList;

public class CourseFunction implements CourseNode {

    private String id;

    private String name;

    private String parentId;

    private boolean hasChildren;

    private int level;

    private boolean visible;

    private boolean expanded;

    private CourseNode parent;

    private boolean checked;

    private boolean selectable;

    /**
     * Children append themselves here when they attach; getChildren returns this same list, not a
     * copy.
     */
    private ArrayList children = new ArrayList();

    public CourseFunction(String id, String name, String parentId) {
        super();
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        // Level -1 marks a depth not yet set; this constructor leaves selectable and hasChildren
        // false.
        level = -1;
        visible = true;
        expanded = false;
        parent = null;
        checked = false;
    }

    public CourseFunction(String id, String name, String parentId, boolean visible, boolean expanded, CourseFunction parent, int level, boolean selectable) {
        super();
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.visible = visible;
        this.expanded = expanded;
        this.parent = parent;

        // The parent is expanded and gains this node as a child, so a node built with a parent
        // needs no separate setParent call.
        if (this.parent != null) {
            this.parent.setExpanded(true);
            this.parent.getChildren().add(this);
        }

        this.level = level;
        this.selectable = selectable;
        checked = false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setParent(CourseNode parent) {
        this.parent = parent;

        // Each call appends this node again, so calling it twice with the same parent lists the
        // node twice; a previous parent's list is left as it was.
        if (this.parent != null) {
            this.parent.setExpanded(true);
            this.parent.getChildren().add(this);
        }

    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The code is the node id.
     */
    @Override
    public String getCode() {
        return id;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Returns the parent id given to the constructor.
     */
    @Override
    public String getUrl() {
        return parentId;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public ArrayList getChildren() {
        return children;
    }

    @Override
    public CourseNode getParent() {
        return parent;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    // 构造时传入的第四个参数：是否有上级节点
    @Override
    public boolean hasParent() {
        return visible;
    }

    /**
     * Like hasParent, this returns the visible flag.
     */
    @Override
    public boolean isChild() {
        return visible;
    }

    /**
     * True when set by setHasChildren or when at least one child has attached, so a node can
     * report children before any are added.
     */
    @Override
    public boolean hasChildren() {
        return hasChildren || children.size() > 0;
    }

    @Override
    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

}
