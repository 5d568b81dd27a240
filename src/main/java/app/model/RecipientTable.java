package app.model;

import java.util.Hashtable;

public final class RecipientTable {

    public static Hashtable byId = new Hashtable();

    public static Hashtable byName = new Hashtable();

}
