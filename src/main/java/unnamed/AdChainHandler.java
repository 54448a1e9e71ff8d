package unnamed;

import android.content.Context;

/** One link of the jump-protocol chain: true when it handled the jump. */
public interface AdChainHandler {
    /**
     * Return false to let the next link in the chain try the same jump.
     */
    boolean handle(Context context, String jumpConfig);
}
