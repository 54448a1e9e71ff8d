package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SceneAdLoader;
import com.telmeno.core.ext.RecordingAdListener;
import com.xmile.hongbao.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** From the app's start, each Baidu ad kind loads and shows through SceneAdLoader and the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {

    private final List<String> events = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private SceneAdLoader loadAndShow(String position) {
        return loadAndShow(position, null);
    }

    private SceneAdLoader loadAndShow(String position, AdRequestCallback callback) {
        SceneAdLoader loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback, new RecordingAdListener(events));
        loader.load();
        ShadowLooper.idleMainLooper();
        if (loader.isReady()) {
            loader.show(activity);
            ShadowLooper.idleMainLooper();
        }
        return loader;
    }

    @Test
    public void rewardedVideoHandsOnFromTheFailingSourceThenPlaysWithReward() {
        SceneAdLoader loader = loadAndShow("baidu_reward_video");
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward", "reward finish", "closed"), events);
        assertEquals("baidu_reward_video", loader.getAdInfo().getCodeId());
    }

    @Test
    public void fullScreenVideoPlays() {
        loadAndShow("baidu_full_video");
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "closed"), events);
    }

    @Test
    public void feedAdIsShownForTheAppToDraw() {
        AdRequestCallback withContainer = new AdRequestCallback();
        withContainer.setAdContainer(new FrameLayout(activity));
        loadAndShow("baidu_feed", withContainer);
        assertEquals(asList("loaded", "shown"), events);
    }
}
