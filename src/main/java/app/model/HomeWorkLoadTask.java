package app.model;

public final class HomeWorkLoadTask {

    public static String version;

}
