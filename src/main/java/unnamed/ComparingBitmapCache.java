package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class ComparingBitmapCache implements ImageCache{
    private final ImageCache cache;
    private final Comparator<String> keyComparator;

    public ComparingBitmapCache(ImageCache cache, Comparator<String> keyComparator) {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        String existKey = null;

        synchronized (cache) {
            for (String imgKey : cache.keys()) {
                if (keyComparator.compare(key, imgKey) == 0) {
                    existKey = imgKey;
                    break;
                }
            }

            if (existKey != null) {
                cache.remove(existKey);
            }
        }

        return cache.put(key, value);
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }
}
