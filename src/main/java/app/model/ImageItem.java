/*
 * Serializable image record with numeric id, type and index plus title, URL and name.
 */
package app.model;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public int id;

    public String title;

    public String url;

    public String name;

    public int type;

    public int index;

}
