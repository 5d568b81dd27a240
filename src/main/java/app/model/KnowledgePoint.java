/*
 * Plain record holding a knowledge point's id and name.
 */
package app.model;

public class KnowledgePoint {

    public String id;

    public String name;

}
