/*
 * Plain record of a function's display name and code.
 */
package app.model;

public class AppFunction {

    public String name;

    public String code;

}
