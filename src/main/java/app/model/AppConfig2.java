package app.model;

public final class AppConfig2 {

    public static String baseUrl = "http://campus.example/";

    public static String resolvedUrl = "";

}
