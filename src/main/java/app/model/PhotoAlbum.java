/*
 * Album record with its photos, image strings, total count and selected count.
 */
package app.model;

import java.util.ArrayList;

public class PhotoAlbum {

    public String name;

    public ArrayList photos;

    public int count;

    public ArrayList<String> images;

    public int selectedCount;

}
