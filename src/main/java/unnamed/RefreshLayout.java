/*
 * Offers chainable settings for auto play, muting and playback speed (1 to 10 by its annotation),
 * plus access to the layout's ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface RefreshLayout {

    RefreshLayout setAutoPlay(boolean autoPlay);

    RefreshLayout setMuted(boolean muted);

    RefreshLayout setPlaybackSpeed(@FloatRange(from = 1.0, to = 10.0) float speed);

    @NonNull
    ViewGroup getLayout();
}
