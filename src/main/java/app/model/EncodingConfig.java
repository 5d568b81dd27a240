package app.model;

public final class EncodingConfig {

    public static String CHARSET;

    public static String acceptEncoding;

    public static String authToken;

    public static String charset;

    public static String phoneIdentifier;

}
