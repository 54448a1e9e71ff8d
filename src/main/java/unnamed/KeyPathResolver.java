package unnamed;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

class KeyPathResolver {
    private KeyPathResolver() {
    }

    /** Adds the content to the accumulator when the key path, at this depth, ends at its name. */
    static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath,
                               ContentOwner content) {
        // Only a key path that ends at this content's name at this depth adds a match; the
        // extended partial path lives only in this call.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(content.getName());
            accumulator.add(currentPartialKeyPath.resolve(content));
        }
    }
}
