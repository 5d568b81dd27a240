/*
 * Plain record holding a key, its value and a file path.
 */
package app.model;

public class CacheEntry {

    public String key;

    public String value;

    public String path;

}
