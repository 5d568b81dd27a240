/*
 * Plain record of a file type with name, extension and enum name.
 */
package app.model;

public class FileType {

    public String id;

    public String name;

    public String extension;

    public String enumName;

}
