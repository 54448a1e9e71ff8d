package unnamed;

import android.graphics.Path;

interface PathHolder extends Content {
    Path getPath();
}
