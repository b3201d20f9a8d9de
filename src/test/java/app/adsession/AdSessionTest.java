package app.adsession;

import static app.webview.RecordingShadowWebView.scriptOf;
import static app.webview.RecordingShadowWebView.urls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.measurement.library.core.webview.WebViewBridge;
import app.animation.core.wrap.AnimationController;
import app.device.DeviceInfo;
import app.webview.ProgressValue;
import app.webview.WebViewScripts;
import guard.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {

    private static final WebViewScripts SCRIPTS = WebViewScripts.getInstance();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TransitionStep step = TransitionStep.create(Mode.STATE_ACTIVE, Mode.STATE_ACTIVE, false);

    @Before
    public void activate() {
        Activation.activate(app);
    }

    @After
    public void finishSessions() {
        for (NativeAdSession session : new ArrayList<>(WebViewBridge.getInstance().getSessions())) {
            session.hide();
        }
    }

    static NativeAdSession webViewSession(TransitionStep step, WebView webView) {
        AdSessionContext context = AdSessionContext.createForWebView(NamedValue.create("vendor", "1.2"), webView, "custom");
        return (NativeAdSession) ViewAnimation.create(step, context);
    }

    static String last(WebView webView) {
        List<String> urls = urls(webView);
        return urls.get(urls.size() - 1);
    }

    @Test
    public void webViewSessionPublishesStepStartAndFinish() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        assertEquals(List.of(scriptOf(v -> SCRIPTS.callScriptWithData(v, step.toJson()))), urls(webView));

        session.show();
        String start = last(webView);
        assertTrue(start, start.contains(session.getSessionId()) && start.contains("vendor") && start.contains("1.2")
                && start.contains("custom") && start.contains(DeviceInfo.getSdkVersion()));
        float volume = ProgressValue.getInstance().getVolume();
        assertTrue(urls(webView).contains(scriptOf(v -> SCRIPTS.callScriptNumber(v, volume))));

        session.hide();
        assertEquals(scriptOf(SCRIPTS::callScript), last(webView));
        assertNull(session.getBridge());
        assertFalse(WebViewBridge.getInstance().getSessions().contains(session));
    }

    @Test
    public void sessionsNeedActivationAndValidArguments() throws Exception {
        Field active = Activation.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(null, false);
        AdSessionContext context = AdSessionContext.createForWebView(NamedValue.create("vendor", "1.2"), new WebView(app), null);
        assertThrows(IllegalStateException.class, () -> ViewAnimation.create(step, context));
        Activation.activate(app);

        NamedValue owner = NamedValue.create("vendor", "1.2");
        assertThrows(IllegalArgumentException.class, () -> NamedValue.create("", "1.2"));
        assertThrows(IllegalArgumentException.class, () -> TransitionStep.create(Mode.NONE, null, false));
        assertThrows(IllegalArgumentException.class, () -> ViewAnimation.create(null, context));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(owner, null, null));
        String tooLong = String.join("", Collections.nCopies(257, "x"));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(owner, new WebView(app), tooLong));
        assertThrows(IllegalArgumentException.class,
                () -> AdSessionContext.createWithObstructions(owner, null, new ArrayList<>(), null));
        assertThrows(IllegalArgumentException.class, () -> ResourceInfo.create("vendor", null, "key=1"));
        assertThrows(IllegalArgumentException.class,
                () -> ResourceInfo.create("", new URL("https://cdn.test/v.js"), "key=1"));
    }

    @Test
    public void resourceSessionLoadsTagAndResourcesIntoItsOwnWebView() throws Exception {
        URL url = new URL("https://cdn.test/verify.js");
        List<ResourceInfo> resources = List.of(ResourceInfo.create("vendor", url, "key=1"));
        AdSessionContext context = AdSessionContext.createWithObstructions(
                NamedValue.create("vendor", "1.2"), "<script></script>", resources, null);
        NativeAdSession session = (NativeAdSession) ViewAnimation.create(step, context);

        WebView webView = session.getBridge().getWebView();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(scriptOf(v -> SCRIPTS.loadScheme(v, "<script></script>")), urls(webView).get(0));
        assertEquals(scriptOf(v -> SCRIPTS.injectText(v, url.toExternalForm())), urls(webView).get(1));
        session.show();
        assertTrue(last(webView).contains("key=1"));
        session.hide();
        assertTrue(((ShadowWebView) Shadow.extract(webView)).wasDestroyCalled());
    }

    @Test
    public void adViewMovesBetweenSessionsAndFriendlyViewsAreKeptOnce() {
        NativeAdSession first = webViewSession(step, new WebView(app));
        NativeAdSession second = webViewSession(step, new WebView(app));
        View adView = new View(app);
        first.attachView(adView);
        second.attachView(adView);
        assertSame(adView, second.getAdView());
        assertNull(first.getAdView());

        View friendlyView = new View(app);
        second.detachView(friendlyView);
        second.detachView(friendlyView);
        assertEquals(1, second.getFriendlyViews().size());
        assertThrows(IllegalArgumentException.class, () -> second.attachView(null));
        assertThrows(IllegalArgumentException.class, () -> second.detachView(null));
    }

    @Test
    public void impressionStartsTheSessionAndPublishesOnce() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        SessionBridge impression = SessionBridge.create(session);
        assertThrows(IllegalStateException.class, () -> SessionBridge.create(session));

        impression.start();
        assertTrue(session.isActive());
        String finished = scriptOf(SCRIPTS::triggerEvent);
        assertEquals(1, Collections.frequency(urls(webView), finished));
        assertThrows(IllegalStateException.class, impression::start);
        assertEquals(1, Collections.frequency(urls(webView), finished));

        TransitionStep idle = TransitionStep.create(Mode.STATE_DEFAULT, null, false);
        SessionBridge notMedia = SessionBridge.create(webViewSession(idle, new WebView(app)));
        assertThrows(IllegalStateException.class, notMedia::start);
    }

    @Test
    public void mediaEventsPublishTheirNamesWhileTheSessionRuns() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        AnimationController controller = AnimationController.create(session);
        assertThrows(IllegalStateException.class, () -> AnimationController.create(session));
        assertThrows(IllegalStateException.class, controller::pause);
        session.show();

        Runnable[] events = {controller::start, controller::pause, controller::resume, controller::cancel,
                controller::reverse, controller::restart, controller::finish, controller::reset};
        String[] names = {"35210375d46a3ade7ace6374ba957e7f", "425c352692fec9bbaae533ee7c3dbd4c",
                "23ffb4c458e4a9590d861c9009b72830", "6239baed3a6d04145f047cd5f75951d3",
                "9814b75a375c1ed7398f48e072a7cee2", "0278e2d3eb688ac2b42fe55f48df4717",
                "13ee91ff56363b9419ece6287a1df77f", "a6c44b80cecb8d085c1f2b6e5469dc98"};
        for (int i = 0; i < events.length; i++) {
            events[i].run();
            String name = StringDecoder.decryptString(names[i]);
            assertEquals(scriptOf(v -> SCRIPTS.callScriptWithJson(v, name, null)), last(webView));
        }

        controller.animateAlpha(0.5f);
        assertTrue(last(webView).contains(":0.5"));
        controller.animateScale(2f, 0.25f);
        assertTrue(last(webView).contains(":2") && last(webView).contains(":0.25"));
        int sent = urls(webView).size();
        assertThrows(IllegalArgumentException.class, () -> controller.animateAlpha(1.01f));
        assertThrows(IllegalArgumentException.class, () -> controller.animateScale(0f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> controller.animateScale(1f, -0.1f));
        assertEquals(sent, urls(webView).size());

        NativeAdSession started = webViewSession(step, new WebView(app));
        started.show();
        assertThrows(IllegalStateException.class, () -> AnimationController.create(started));
        TransitionStep notReady = TransitionStep.create(Mode.STATE_ACTIVE, Mode.STATE_DEFAULT, false);
        assertThrows(IllegalStateException.class, () -> AnimationController.create(webViewSession(notReady, new WebView(app))));

        session.hide();
        assertThrows(IllegalStateException.class, controller::pause);
    }
}
