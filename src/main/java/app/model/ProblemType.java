/*
 * Plain record pairing a numeric problem type id with its name.
 */
package app.model;

public class ProblemType {

    public int id;

    public String name;

}
