/*
 * Resets local data: flags the current session user's login entry with 0, then empties the cached
 * tables; any exception, including a non-numeric user id, skips the clearing.
 */
package app.db;

import android.content.Context;

import app.model.UserSession;

public class DatabaseInitializer {
    public static void initialize(Context context) {
        DbHelper helper = new DbHelper(context);
        try {
            UserLoginTable.updateValidFlag(helper, 0, Integer.parseInt(UserSession.userId));
            helper.clearAllTables();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        helper.close();
    }
}
