/*
 * Shared screen metrics defaulting to 480 by 800; density 1.0 pairs with 160 dpi, since Android
 * density is dpi divided by 160.
 */
package app.model;

public final class DisplayScale {

    public static int WIDTH = 480;

    public static int HEIGHT = 800;

    public static float SCALE_X = (float)0.0;

    public static float SCALE_Y = (float)0.0;

    public static int width = 480;

    public static int height = 800;

    public static float density = 1.0f;

    public static float densityDpi = 160f;

}
