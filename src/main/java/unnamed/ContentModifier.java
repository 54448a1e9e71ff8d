package unnamed;

import java.util.ListIterator;

/** A content that takes the contents before it out of the list and works on them (merge paths, repeater). */
interface ContentModifier {
    void collectPaths(ListIterator<Content> contentsIterator);
}
