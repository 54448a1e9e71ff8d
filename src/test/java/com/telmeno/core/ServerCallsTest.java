/*
 * Calls the SDK's account, commerce, security, event, activation and binding clients against the
 * local server shared with DeviceIdsTest, and checks what reaches the server and what comes back
 * to callbacks, event subscribers and a web page. Each test adds its canned answers with
 * answerWith or answerError, and the server is reset around every test. Results arrive on other
 * threads, so the fields use concurrent types and the checks go through DeviceIdsTest's polling
 * await and received.
 */
package com.telmeno.core;

import static com.telmeno.core.DeviceIdsTest.await;
import static com.telmeno.core.DeviceIdsTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.web.CompletionHandlerWrapper;
import com.telmeno.core.base.wx.DefaultWxLoginListener;
import com.telmeno.core.base.wx.WxBindManager;
import com.telmeno.core.base.wx.WxUserInfo;
import com.telmeno.core.debug.DebugReporter;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import localserver.LocalServer.Answer;
import localserver.LocalServer.Kind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The account, commerce, security, event and WeChat bind calls reach the server stand-in and its answer the caller. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * EventBus may post from another thread while await reads, hence the copy-on-write list.
     */
    final List<UserEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the last callback result, whether a bean, a message string or a bind result, across
     * threads.
     */
    final AtomicReference<Object> answer = new AtomicReference<>();

    @BeforeClass
    public static void startServer() {
        // Starting through DeviceIdsTest puts the server in its static field, which both classes
        // use.
        DeviceIdsTest.startServer();
    }

    @Before
    @After
    public void reset() {
        // Runs both before and after each test, so every test begins and ends with the shared
        // server reset.
        DeviceIdsTest.server.reset();
    }

    static void answerWith(String data) {
        // Answers every request with success and the given data, sending SECURE back to secure
        // requests and JSON to all others.
        DeviceIdsTest.server.add(r -> true, r -> Answer.success(r.kind == Kind.SECURE ? Kind.SECURE : Kind.JSON, new JSONObject(data)));
    }

    static void answerError() {
        // Same matching, but every request gets a 500 error with the message "down"; that code
        // reaches the page in the bind test.
        DeviceIdsTest.server.add(r -> true, r -> Answer.error(r.kind == Kind.SECURE ? Kind.SECURE : Kind.JSON, 500, "down"));
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        events.add(event);
    }

    private boolean sawEvent(int what) {
        return events.stream().anyMatch(e -> e.getWhat() == what);
    }

    @Test
    public void userInfoRewardAndPaymentAnswersGoOutAsEvents() throws Exception {
        // The canned user has id u1 and 5 coins; the refresh should publish event 2 carrying that
        // parsed bean.
        answerWith("{\"userId\":\"u1\",\"coin\":{\"coin\":5}}");
        EventBus.getDefault().register(this);
        UserInfoManager manager = UserInfoManager.getInstance(app);
        manager.requestRefresh();
        await(() -> sawEvent(2));
        UserInfoBean bean = (UserInfoBean) events.stream().filter(e -> e.getWhat() == 2).findFirst().get().getData();
        assertEquals("u1", bean.getUserId());
        assertEquals(5, bean.getCoin().getCoin());
        // The reward call must both answer its callback with a bean and publish events 11 and 12.
        manager.requestReward(1, 2, "pole", new UserInfoCallback() {
            public void onSuccess(UserInfoBean info) { answer.set(info); }
            public void onFail(String msg) { answer.set(msg); }
        });
        await(() -> answer.get() instanceof UserInfoBean && sawEvent(11) && sawEvent(12));

        // After the error answer is added, payment is expected to publish events 21 and 23, and
        // fetchUserInfo to fail with a message string.
        answerError();
        manager.requestPayment(3, 4, "pole");
        manager.fetchUserInfo(new ICommonRequestListener<UserInfoBean>() {
            public void onSuccess(UserInfoBean info) { answer.set(info); }
            public void onFail(String msg) { answer.set(msg); }
        });
        await(() -> sawEvent(21) && sawEvent(23) && answer.get() instanceof String);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void commerceSecurityAndEventCallsAnswerTheirCallers() throws Exception {
        List<Object> answers = new CopyOnWriteArrayList<>();
        // Each call gets answers::add for both success and failure, so any answer counts; seven
        // such calls make up the awaited count.
        new CommerceNetController(app).submitInfo("o1", "t", "r", "9.90", answers::add, answers::add);
        new CommerceNetController(app).submitBatch(Collections.singletonMap("k", "v"), answers::add, answers::add);
        new CommerceNetController(app).fetchList(answers::add, answers::add);
        new SecurityNetController(app).fetchEncrypted(answers::add, answers::add);
        new SecurityNetController(app).postIdList("token", Arrays.asList("id1", "id2"), answers::add, answers::add);
        new EventNetController(app).postEvent(7, 8, "desc", answers::add, answers::add);
        new EventNetController(app).postTimeEvent(7, 8, "time", answers::add, answers::add);
        // This singleton call takes no callbacks, so it is checked only by the request the server
        // receives.
        unnamed.CommerceNetController.getInstance().submitInfo("phone", "", "alipay");
        await(() -> answers.size() == 7);
        assertTrue(answers.stream().map(String::valueOf).anyMatch(a -> a.contains("9.90")));
        assertTrue(answers.stream().anyMatch(a -> a instanceof String && ((String) a).contains("{")));
        // postTimeEvent is expected to go out as a PUT, and postIdList as a secure request.
        received(r -> r.method.equals("PUT") && r.text.contains("time"));
        received(r -> r.kind == Kind.SECURE && r.text.contains("id2"));
        received(r -> r.text.contains("alipay"));
    }

    @Test
    public void reportsReachTheServerAndThePrivacyStateGatesTheActivatedId() throws Exception {
        new UserInfoReporter(app).reportResult(3, "because");
        // The result report is done once DebugReporter's last report ends with ok.
        await(() -> String.valueOf(DebugReporter.getLastReport()).endsWith("ok"));

        answerWith("{\"activatedIds\":[\"A1\"]}");
        DeviceActivator.getInstance().activate(app, msg -> answer.set(msg));
        // Activation keeps the answered id, A1, as the activated id.
        await(() -> "A1".equals(DeviceActivator.getInstance().getActivatedId()));
        // With both restrictions on, the environment report must leave out the activated id; with
        // both off it must include it.
        PrivacyAgreementManager.PrivacyState.setRestrictions(true, true);
        new UserInfoReporter(app).reportEnvironment(r -> answer.set("restricted"), null);
        await(() -> "restricted".equals(answer.get()));
        PrivacyAgreementManager.PrivacyState.setRestrictions(false, false);
        new UserInfoReporter(app).reportEnvironment(r -> answer.set("open"), null);
        await(() -> "open".equals(answer.get()));
        // The two environment reports are taken as the last two requests received, so no other
        // request may arrive between them.
        List<LocalServer.Received> sent = DeviceIdsTest.server.received();
        assertFalse(sent.get(sent.size() - 2).text.contains("A1"));
        assertTrue(sent.get(sent.size() - 1).text.contains("A1"));
    }

    @Test
    public void deviceReportCarriesTheIdsItsActivationAnswered() throws Exception {
        // The SDK's device id must be cached before the report is built.
        await(() -> DeviceIdProvider.sdkDeviceIdCache != null);
        // The nanoTime suffix makes the id unique, so the match below cannot come from another
        // test's request.
        String id = "R" + System.nanoTime();
        answerWith("{\"activatedIds\":[\"" + id + "\"]}");
        new DeviceReportController(app).reportDeviceInfo(null, null);
        received(r -> r.text.contains(id));
    }

    @Test
    public void weChatBindResultsReachThePage() throws Exception {
        WebView page = new WebView(app);
        // The handler completes into the page by evaluating JavaScript that calls onBind.
        CompletionHandlerWrapper handler = new CompletionHandlerWrapper(page, "onBind");
        // A login success with no user info is expected to complete with -1; a failure passes its
        // message on.
        new DefaultWxLoginListener(handler).onLoginSuccess(null);
        await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("-1"));
        new DefaultWxLoginListener(handler).onLoginFail("denied");
        await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("denied"));

        WxUserInfo info = new WxUserInfo();
        info.setNickName("nick");
        WxBindManager.getInstance().bindWeChatInfoToAccount(info, result -> answer.set(result));
        await(() -> answer.get() != null);
        received(r -> r.text.contains("nick"));
        answer.set(null);
        answerError();
        WxBindManager.getInstance().bindWeChatInfoToAccount(info, result -> handler.complete(String.valueOf(result.getCode())));
        // Waits until the page's last script no longer holds the earlier failure, then expects
        // exactly onBind("500"), the code of the error answer.
        await(() -> !String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("denied"));
        assertEquals("onBind(\"500\")", shadowOf(page).getLastEvaluatedJavascript());
    }
}
