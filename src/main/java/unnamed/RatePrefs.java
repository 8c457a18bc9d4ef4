/*
 * Reads and writes a boolean "rated" flag in the default shared preferences. It reads false until
 * set, and setRated saves with apply, which writes to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class RatePrefs {
    public static boolean isRated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rated", false);
    }

    public static void setRated(Context context, boolean rated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rated", rated).apply();
    }
}
