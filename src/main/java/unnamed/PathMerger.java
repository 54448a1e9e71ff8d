package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 路径合并
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PathMerger implements PathHolder, ContentModifier {
  private final Path firstPath = new Path();
  private final Path otherPaths = new Path();
  private final Path resultPath = new Path();

  private final String name;
  private final MergePaths mergePaths;
  private final List<PathHolder> pathContents = new ArrayList<>();

  public PathMerger(MergePaths mergePaths) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }

    this.name = mergePaths.getName();
    this.mergePaths = mergePaths;
  }

  private void appendPaths() {
    for (int i = 0; i < pathContents.size(); i++) {
      resultPath.addPath(pathContents.get(i).getPath());
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void combinePaths(Path.Op op) {
    otherPaths.reset();
    firstPath.reset();

    for (int i = pathContents.size() - 1; i >= 1; i--) {
      PathHolder content = pathContents.get(i);
      if (content instanceof ContentGroup) {
        ContentGroup groupPathContent = (ContentGroup) content;
        List<PathHolder> paths = groupPathContent.getPathList();

        for (int j = paths.size() - 1; j >= 0; j--) {
          Path path = paths.get(j).getPath();
          path.transform(groupPathContent.getTransformationMatrix());
          otherPaths.addPath(path);
        }
      } else {
        otherPaths.addPath(content.getPath());
      }
    }

    PathHolder lastContent = pathContents.get(0);
    if (lastContent instanceof ContentGroup) {
      ContentGroup groupPathContent = (ContentGroup) lastContent;
      List<PathHolder> paths = groupPathContent.getPathList();
      for (int j = 0; j < paths.size(); j++) {
        Path path = paths.get(j).getPath();
        path.transform(groupPathContent.getTransformationMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(lastContent.getPath());
    }

    resultPath.op(firstPath, otherPaths, op);
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < pathContents.size(); i++) {
      pathContents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override public void collectPaths(ListIterator<Content> contentsIterator) {
    while (contentsIterator.hasPrevious()) {
      if (contentsIterator.previous() == this) {
        break;
      }
    }

    while (contentsIterator.hasPrevious()) {
      Content content = contentsIterator.previous();
      if (content instanceof PathHolder) {
        pathContents.add((PathHolder) content);
        contentsIterator.remove();
      }
    }
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    resultPath.reset();
    if (mergePaths.isHidden()) {
      return resultPath;
    }

    switch (mergePaths.getMode()) {
      case MERGE:
        appendPaths();
        break;
      case ADD:
        combinePaths(Path.Op.UNION);
        break;
      case SUBTRACT:
        combinePaths(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        combinePaths(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        combinePaths(Path.Op.XOR);
        break;
    }

    return resultPath;
  }
}
