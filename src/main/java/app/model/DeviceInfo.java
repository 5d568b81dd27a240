package app.model;

public final class DeviceInfo {

    public static String deviceId;

}
