package app.model;

public final class EncodingConfig {

    public static String charset = "UTF-8";

    public static String authToken = "";

    public static String acceptEncoding = "gzip";

    public static String phoneIdentifier;

}
