/*
 * Plain record describing an update: version name and number, URLs, description, checksum and
 * size.
 */
package app.model;

public class SoftwareUpdate {

    public String versionName;

    public String url;

    public String description;

    public String checksum;

    public String version;

    public String size;

    public String downloadUrl;

}
