/*
 * Checks the state the application's start leaves behind under Robolectric. The SDK context holds
 * the running Application and a single params object, and IDs set on the context read back through
 * the module service. The service registry returns real implementations, logging obeys the debug
 * flag and the muted categories, and the image loader, MMKV stores and gzip helpers work. The
 * debug page and tool menu react to use. No test does any setup of its own, so each relies on the
 * Application having initialised the SDK before the test body runs.
 */
package com.telmeno.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISmsVerifyService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.debug.DebugPage;
import com.telmeno.core.debugtools.DebugToolFactory;
import com.telmeno.core.debugtools.model.DebugModel;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.HongbaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** The SDK base as the app's start leaves it: the Application has run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class SdkBaseStartTest {

    @Test
    public void theApplicationHandsTheSdkItsParamsAndIdsHaveOneStore() {
        // assertSame rather than assertEquals: the SDK must hold the exact Application instance
        // Robolectric created, and params and request params must be one object so a later setOaid
        // is seen through both.
        assertSame(RuntimeEnvironment.getApplication(), AdCoreContext.getApplication());
        assertSame(AdCoreContext.getParams(), AdCoreContext.getRequestParams());
        assertSame(AppActivity.class, AdCoreContext.getConfig().getMainActivityClass());
        // IDs are written on AdCoreContext but read through the scene-ad service and the params,
        // so "oaid-1" set once must come back from getOaId and from getParams().getOaid(); passing
        // shows all three read one store.
        AdCoreContext.setCdid("cdid-1");
        AdCoreContext.setOaid("oaid-1");
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        assertEquals("cdid-1", service.getCdId());
        assertEquals("oaid-1", service.getOaId());
        assertEquals("oaid-1", AdCoreContext.getParams().getOaid());
    }

    @Test
    public void theRegistryAnswersEveryServiceWithARealImplementation() {
        // Each interface must resolve to an instance of itself whose class is not named
        // EmptyService, so a registry that fell back to a placeholder fails with the interface's
        // simple name as the message.
        Class<?>[] types = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                ISupportService.class, IWeChatService.class, IAliSdkService.class, IInnerBuyService.class,
                ISmsVerifyService.class, IInternalMessageService.class};
        for (Class<?> type : types) {
            // The raw Class cast lets the generic getService accept the Class<?> taken from the
            // array.
            Object service = ModuleService.getService((Class) type);
            assertTrue(type.getSimpleName(), type.isInstance(service));
            assertFalse(type.getSimpleName(), service.getClass().getSimpleName().equals("EmptyService"));
        }
        assertSame(RuntimeEnvironment.getApplication(), ModuleService.getService(IModuleSceneAdService.class).getApplication());
        // answered stays false if the callback is never called before the assertion or reports a
        // new message, so both cases fail; only a synchronous answer of false passes.
        AtomicBoolean answered = new AtomicBoolean();
        ModuleService.getService(IInternalMessageService.class).hasNewMessage(hasNew -> answered.set(!hasNew));
        assertTrue(answered.get());
    }

    @Test
    public void logsFollowTheDebugParamAndTheMutedCategories() {
        // Logging starts enabled exactly when the SDK's debug param is on; the test then forces
        // debug on so that only the category filter decides what is printed.
        assertEquals(AdCoreContext.isDebug(), LogUtils.isLogEnable());
        LogUtils.setDebug(true);
        // Only AD_LOAD is enabled, and the test expects a tag with an extra "x" before a
        // category's value to still count as that category, shown for AD_LOAD and dropped for
        // PUSH.
        LogManagement.getInstance().initEnableLog(new LogConfigE[]{LogConfigE.AD_LOAD});
        LogUtils.logi("x" + LogConfigE.AD_LOAD.getValue(), "shown");
        LogUtils.logi("x" + LogConfigE.PUSH.getValue(), "muted");
        boolean shown = false;
        // ShadowLog holds every log call made in the test; any item reading "muted" fails at once,
        // while "shown" must appear at least once at INFO level.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            shown |= item.type == Log.INFO && item.msg.equals("shown");
            assertFalse(item.msg.equals("muted"));
        }
        assertTrue(shown);
    }

    @Test
    public void theImageLoaderIsConfiguredAndCachedNamesKeepTheExtension() {
        assertTrue(ImageLoader.getInstance().isInited());
        // The disk cache maps the URL to a file, and its name must end with the URL's last segment
        // "coin.png", so the extension is kept in the cached name.
        String name = ImageLoader.getInstance().getDiskCache().get("http://127.0.0.1/img/coin.png").getName();
        assertTrue(name, name.endsWith("coin.png"));
    }

    @Test
    public void mmkvStoresSurviveANewHandle() {
        // Each mmkvWithID call returns a new handle, so reading 3 back shows the value is kept per
        // ID and not per handle; a missing key gives the supplied default "d".
        MMKVUtils.mmkvWithID("store").encode("count", 3);
        assertEquals(3, MMKVUtils.mmkvWithID("store").getInt("count", 0));
        assertEquals("d", MMKVUtils.mmkvWithID("store").decodeString("missing", "d"));
    }

    @Test
    public void gzipBodiesAreUnzippedAndPlainOnesPassThrough() throws Exception {
        // getUnZipString must accept both gzip and plain input: the gzip round trip and the raw
        // bytes both give back the same JSON text.
        byte[] plain = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        assertEquals("{\"a\":1}", FileUtil.getUnZipString(FileUtil.getGZIPBytes(plain)));
        assertEquals("{\"a\":1}", FileUtil.getUnZipString(plain));
    }

    @Test
    public void theDebugPageAsksForStorageAndItsMenuRunsTheChosenTool() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the page first asks for the storage permission (utilcodex's, on appcompat); its name is a blank hidden
        // string here, which the manifest can't grant, so the page says it is denied
        int toasts = ShadowToast.shownToastCount();
        new DebugPage(activity).show();
        // Showing the page must add exactly one toast to the count taken before it, the denial
        // message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        AtomicBoolean ran = new AtomicBoolean();
        AlertDialog menu = DebugToolFactory.create(activity)
                .addModel(DebugModel.newDebugModel(activity, "a", () -> { }))
                .addModel(DebugModel.newDebugModel(activity, "b", () -> ran.set(true)))
                .show();
        assertNotNull(menu);
        // Position 1 is the second model, "b", so ran turns true only if the menu runs the chosen
        // entry's action and not the first one's.
        menu.getListView().performItemClick(null, 1, 1);
        assertTrue(ran.get());
        assertTrue(RuntimeEnvironment.getApplication() instanceof HongbaoApplication);
    }
}
