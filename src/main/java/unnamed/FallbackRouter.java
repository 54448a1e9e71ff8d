package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xmile.hongbao.utils.XmLogger;

/** The last route opener: a web address is opened by the system's viewer; anything else opens nothing. */
public class FallbackRouter {

    /**
     * Only http and https are opened. The scheme comparison is case-sensitive, so any other
     * spelling is logged instead.
     */
    public static void open(Context context, String target) {
        Uri uri = Uri.parse(target);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            XmLogger.info("FallbackRouter::open->no route for " + target);
        }
    }
}
