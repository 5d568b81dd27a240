/*
 * Plain record pairing a year with a value, content and id.
 */
package app.model;

public class AnnualEntry {

    public String id;

    public String year;

    public String value;

    public String content;

}
