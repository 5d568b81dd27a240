/*
 * Two process-wide hashtables, selected and pending, shared by all callers.
 */
package app.model;

import java.util.Hashtable;

public final class RecipientTable {

    public static Hashtable selected = new Hashtable();

    public static Hashtable pending = new Hashtable();

}
