package app.model;

public class OptionItem {

    public String name;

    public String value;
    public String id;

    public OptionItem() {
        super();
    }

    public OptionItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
