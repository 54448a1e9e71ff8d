package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface BannerStyleBuilder {

    BannerStyleBuilder setAutoPlay(boolean autoPlay);

    BannerStyleBuilder setMuted(boolean muted);

    BannerStyleBuilder setPlaybackSpeed(@FloatRange(from = 1.0, to = 10.0) float speed);

    @NonNull
    ViewGroup getLayout();
}
