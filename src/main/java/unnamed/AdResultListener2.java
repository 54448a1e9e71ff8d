package unnamed;

import androidx.annotation.NonNull;

public interface AdResultListener2 {
    void onResult(@NonNull BannerStyleBuilder response);
}
