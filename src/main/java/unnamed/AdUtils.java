package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Nothing sets the purchase flag: there is no billing here. */
public class AdUtils {
    public static boolean isPremium(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("premium", false);
    }
}
