/*
 * Opens a URL with an ACTION_VIEW intent started from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkUtils {
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
