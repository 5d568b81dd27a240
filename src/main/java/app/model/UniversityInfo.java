package app.model;

public class UniversityInfo {

    public String id;

    public String name;

    public String logo;

}
