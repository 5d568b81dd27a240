package app.model;

public final class RefreshFlag {

    public static String needRefresh;

}
