package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory {
    @NonNull LoadFooter createAdView(@NonNull Context parent, @NonNull BannerStyleBuilder adResponse);
}
