package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class CompoundTrimPathContent {
    private List<TrimPathContent> contents;
    public CompoundTrimPathContent(){
        contents = new ArrayList<>();
    }
    void addContent(TrimPathContent content){
        contents.add(content);
    }
    public void applyContentsToPath(Path currentShapePath) {
        // Trims apply last-added first, so each earlier trim works on the path already trimmed.
        for (int i = contents.size() - 1; i >= 0; i--) {
            ShapeContentUtils.applyToPath(currentShapePath, contents.get(i));
        }
    }
}
