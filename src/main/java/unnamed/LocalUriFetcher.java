/*
 * Glide DataFetcher base for data opened through a ContentResolver Uri, where subclasses supply
 * how to open and close it. loadData opens the Uri and answers with either onDataReady or
 * onLoadFailed; cleanup later closes the opened data. The data source is always reported as LOCAL.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    private final Uri uri;
    private final ContentResolver contentResolver;
    /**
     * Kept after loadData so that cleanup can close it once Glide is done with it.
     */
    private T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public void cancel() {
        // Cannot cancel.
    }

    @Override
    public void cleanup() {
        // Nothing to close when no data was opened; an IOException from closing is ignored.
        if (data == null) {
            return;
        }
        try {
            closeData(data);
        } catch (IOException e) {
            // Ignored
        }
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            data = openData(uri, contentResolver);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
            return;
        }
        // Reached only when opening succeeded.
        callback.onDataReady(data);
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    protected abstract void closeData(T data) throws IOException;
}
