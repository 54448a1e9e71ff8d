package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A resource callback that also receives lifecycle events.
 *
 * @param <R> The type of resource that will be received.
 */
public interface Target<R> extends com.bumptech.glide.manager.LifecycleListener {

    /**
     * Called when the resource load fails.
     *
     * @param errorDrawable An optional {@link Drawable} to display.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called when a load is cleared.
     *
     * @param placeholder An optional {@link Drawable} to display.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * Called before a new load is started.
     *
     * @param placeholder An optional {@link Drawable} to display.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Called when a load finishes successfully.
     *
     * @param resource The loaded resource.
     * @param transition The transition used to display the resource.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /**
     * Registers a callback to be notified of the target's size.
     *
     * @param cb The callback.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /**
     * Removes a callback registered through {@link #getSize(SizeReadyCallback)}.
     *
     * @param cb The callback.
     */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Sets the request associated with this target.
     *
     * @param request The request.
     */
    void setRequest(@Nullable com.bumptech.glide.request.Request request);

    /**
     * Returns the request associated with this target, possibly null.
     */
    @Nullable
    com.bumptech.glide.request.Request getRequest();
}
