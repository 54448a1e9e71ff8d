package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory2 {

    /**
     * Creates a view for the given style.
     *
     * @param context for the creation of the view.
     */
    @NonNull
    StyledAdView createView(
        @NonNull Context context,
        @NonNull BannerStyleBuilder style
    );
}
