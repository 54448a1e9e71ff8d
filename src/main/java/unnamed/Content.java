/*
 * A named item of a content list that is told which contents precede and follow it.
 */
package unnamed;

import java.util.List;

interface Content {
    String getName();

    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
