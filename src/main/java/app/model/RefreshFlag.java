package app.model;

public final class RefreshFlag {

    public static boolean needRefresh = false;

}
