package app.model;

public final class DisplayScale {

    public static int WIDTH = 480;

    public static int HEIGHT = 800;

    public static float SCALE_X = (float)0.0;

    public static float SCALE_Y = (float)0.0;

}
