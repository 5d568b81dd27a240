/*
 * Selectable option with name, value, id, course name and class name.
 */
package app.model;

public class OptionItem {

    public String name;

    public String value;
    public String id;

    public String courseName;

    public String className;

    public OptionItem() {
        super();
    }

    /**
     * Sets id and name only; value, courseName and className stay null.
     */
    public OptionItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
