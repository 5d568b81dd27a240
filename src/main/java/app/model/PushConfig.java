package app.model;

public final class PushConfig {

    public static String token = "";

}
