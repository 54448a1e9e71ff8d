package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

public class ComparingBitmapCache implements MemoryCache {
    private final MemoryCache cache;
    private final Comparator<String> keyComparator;

    public ComparingBitmapCache(MemoryCache cache, Comparator<String> keyComparator) {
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

            return cache.put(key, value);
        }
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

    @Override
    public void clear() {
        cache.clear();
    }
}
