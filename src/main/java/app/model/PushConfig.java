package app.model;

public final class PushConfig {

    public static String pushToken;

    public static String token;

}
