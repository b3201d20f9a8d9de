package app.adsession;

import static app.webview.RecordingShadowWebView.scriptOf;
import static app.webview.RecordingShadowWebView.urls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.measurement.library.core.bridge.WebViewAnimationBridge;
import app.ads.measurement.library.core.volume.VolumeCalculator;
import app.ads.measurement.library.core.volume.VolumeObserver;
import app.ads.measurement.library.core.webview.WebViewBridge;
import app.animation.core.wrap.AnimationController;
import app.device.DeviceInfo;
import app.webview.ProgressValue;
import app.webview.ScreenStateMonitor;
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
        // Copies the registry first. hide removes sessions from the live list, so iterating it
        // directly would throw ConcurrentModificationException.
        for (NativeAdSession session : new ArrayList<>(WebViewBridge.getInstance().getSessions())) {
            session.hide();
        }
    }

    static NativeAdSession webViewSession(TransitionStep step, WebView webView) {
        // The owner vendor/1.2 and the custom data "custom" are what the start script is later
        // checked for.
        AdSessionContext context = AdSessionContext.createForWebView(NamedValue.create("vendor", "1.2"), webView, "custom");
        return (NativeAdSession) ViewAnimation.create(step, context);
    }

    /**
     * Throws IndexOutOfBoundsException when the WebView has loaded nothing.
     */
    static String last(WebView webView) {
        List<String> urls = urls(webView);
        return urls.get(urls.size() - 1);
    }

    @Test
    public void webViewSessionPublishesStepStartAndFinish() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        // Creating the session already publishes the transition step, before show.
        assertEquals(List.of(scriptOf(v -> SCRIPTS.callScriptWithData(v, step.toJson()))), urls(webView));

        session.show();
        String start = last(webView);
        // The start script must carry the session id, the owner name and value, the custom data
        // and the SDK version.
        assertTrue(start, start.contains(session.getSessionId()) && start.contains("vendor") && start.contains("1.2")
                && start.contains("custom") && start.contains(DeviceInfo.getSdkVersion()));
        float volume = ProgressValue.getInstance().getVolume();
        // show also sends whatever volume is stored at the time.
        assertTrue(urls(webView).contains(scriptOf(v -> SCRIPTS.callScriptNumber(v, volume))));

        session.hide();
        assertEquals(scriptOf(SCRIPTS::callScript), last(webView));
        // hide drops the bridge and the registry entry.
        assertNull(session.getBridge());
        assertFalse(WebViewBridge.getInstance().getSessions().contains(session));
    }

    @Test
    public void sessionsNeedActivationAndValidArguments() throws Exception {
        // Clears the private switch by reflection. activate runs again below so later steps start
        // active.
        Field active = Activation.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(null, false);
        AdSessionContext context = AdSessionContext.createForWebView(NamedValue.create("vendor", "1.2"), new WebView(app), null);
        assertThrows(IllegalStateException.class, () -> ViewAnimation.create(step, context));
        Activation.activate(app);

        NamedValue owner = NamedValue.create("vendor", "1.2");
        assertThrows(IllegalArgumentException.class, () -> NamedValue.create("", "1.2"));
        // NONE is refused as the first mode.
        assertThrows(IllegalArgumentException.class, () -> TransitionStep.create(Mode.NONE, null, false));
        assertThrows(IllegalArgumentException.class, () -> ViewAnimation.create(null, context));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(owner, null, null));
        // 257 characters is rejected as too long for custom data.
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

        // A resource session owns its WebView, reached through the bridge, with JavaScript
        // switched on.
        WebView webView = session.getBridge().getWebView();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The tag is loaded before the resources, in that order.
        assertEquals(scriptOf(v -> SCRIPTS.loadScheme(v, "<script></script>")), urls(webView).get(0));
        assertEquals(scriptOf(v -> SCRIPTS.injectText(v, url.toExternalForm())), urls(webView).get(1));
        session.show();
        // The start script carries the resource's key=1.
        assertTrue(last(webView).contains("key=1"));
        session.hide();
        // hide releases the bridge, which destroys the WebView it built.
        assertTrue(((ShadowWebView) Shadow.extract(webView)).wasDestroyCalled());
    }

    @Test
    public void adViewMovesBetweenSessionsAndFriendlyViewsAreKeptOnce() {
        NativeAdSession first = webViewSession(step, new WebView(app));
        NativeAdSession second = webViewSession(step, new WebView(app));
        View adView = new View(app);
        first.attachView(adView);
        // Attaching a view held by another session takes it away from that session.
        second.attachView(adView);
        assertSame(adView, second.getAdView());
        assertNull(first.getAdView());

        View friendlyView = new View(app);
        // detachView adds a friendly view, and a duplicate is kept only once.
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
        // One SessionBridge per session: a second create throws.
        assertThrows(IllegalStateException.class, () -> SessionBridge.create(session));

        impression.start();
        assertTrue(session.isActive());
        String finished = scriptOf(SCRIPTS::triggerEvent);
        // start publishes the trigger event once. A second start throws and adds nothing.
        assertEquals(1, Collections.frequency(urls(webView), finished));
        assertThrows(IllegalStateException.class, impression::start);
        assertEquals(1, Collections.frequency(urls(webView), finished));

        TransitionStep idle = TransitionStep.create(Mode.STATE_DEFAULT, null, false);
        SessionBridge notMedia = SessionBridge.create(webViewSession(idle, new WebView(app)));
        // With this step, start throws IllegalStateException.
        assertThrows(IllegalStateException.class, notMedia::start);
    }

    @Test
    public void mediaEventsPublishTheirNamesWhileTheSessionRuns() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        AnimationController controller = AnimationController.create(session);
        // One controller per session, and its events throw before show.
        assertThrows(IllegalStateException.class, () -> AnimationController.create(session));
        assertThrows(IllegalStateException.class, controller::pause);
        session.show();

        Runnable[] events = {controller::start, controller::pause, controller::resume, controller::cancel,
                controller::reverse, controller::restart, controller::finish, controller::reset};
        // One expected event name per entry of events, in the same order. Each goes through
        // StringDecoder before the comparison.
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
        // Values are published as JSON numbers, so a field reads ":0.5".
        assertTrue(last(webView).contains(":0.5"));
        controller.animateScale(2f, 0.25f);
        assertTrue(last(webView).contains(":2") && last(webView).contains(":0.25"));
        // Rejected values must send nothing: the count taken here must still match after the three
        // rejections.
        int sent = urls(webView).size();
        assertThrows(IllegalArgumentException.class, () -> controller.animateAlpha(1.01f));
        assertThrows(IllegalArgumentException.class, () -> controller.animateScale(0f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> controller.animateScale(1f, -0.1f));
        assertEquals(sent, urls(webView).size());

        // A controller can be made only before show and only for a ready step; both other cases
        // throw.
        NativeAdSession started = webViewSession(step, new WebView(app));
        started.show();
        assertThrows(IllegalStateException.class, () -> AnimationController.create(started));
        TransitionStep notReady = TransitionStep.create(Mode.STATE_ACTIVE, Mode.STATE_DEFAULT, false);
        assertThrows(IllegalStateException.class, () -> AnimationController.create(webViewSession(notReady, new WebView(app))));

        session.hide();
        // Once the session has finished, events throw again.
        assertThrows(IllegalStateException.class, controller::pause);
    }

    /**
     * Finds the monitor's receiver by its enclosing class. Null means none is registered, which is
     * how the stop is checked.
     */
    private IntentFilter monitorFilter() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver.getClass().getEnclosingClass() == ScreenStateMonitor.class) {
                return wrapper.intentFilter;
            }
        }
        return null;
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper, which Robolectric runs only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenStateReachesSessionsAndListenerWhileASessionRuns() {
        WebView webView = new WebView(app);
        NativeAdSession session = webViewSession(step, webView);
        session.show();
        List<Boolean> told = new ArrayList<>();
        ScreenStateMonitor.getInstance().setListener(told::add);
        // Passed through StringDecoder, which returns its argument unchanged. The filter must hold
        // all three actions.
        String off = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac8538f13128ffa9f3d3d36ec4c5783e4559c93f7bf78e31732c2815b3e3498ca2");
        String on = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac70786389344232c9f50ffcb50db1da4c71378dbab2b256b98f82f0a3cba6c137");
        String keyguarded = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac552417b13f0d9168cfdd9c64b6687890");
        IntentFilter filter = monitorFilter();
        assertTrue(filter.hasAction(off) && filter.hasAction(on) && filter.hasAction(keyguarded));

        broadcast(off);
        // Screen off reaches the listener as false and the session as a backgrounded event.
        assertEquals(List.of(false), told);
        // scriptOf records what a fresh bridge on the same WebView would send, so the expected URL
        // is built the same way.
        assertEquals(scriptOf(v -> new WebViewAnimationBridge(v).setEnabled(false)), last(webView));
        assertFalse(ScreenStateMonitor.getInstance().isScreenOn());
        // The keyguard service is looked up under a hidden name, so this action alone does not
        // count as foreground here.
        broadcast(keyguarded);
        assertEquals(List.of(false), told);
        broadcast(on);
        assertEquals(List.of(false, true), told);
        assertEquals(scriptOf(v -> new WebViewAnimationBridge(v).setEnabled(true)), last(webView));

        session.hide();
        // Finishing the only started session unregisters the monitor's receiver.
        assertEquals(null, monitorFilter());
    }

    @Test
    public void volumeReachesEveryActiveSession() {
        WebView active = new WebView(app);
        WebView idle = new WebView(app);
        webViewSession(step, active).show();
        // Registered but never shown, so it is not active and gets no volume.
        webViewSession(step, idle);
        // The value is stored even though one session is skipped.
        ProgressValue.getInstance().onVolumeChanged(0.4f);
        assertEquals(0.4f, ProgressValue.getInstance().getVolume(), 0f);
        String volume = scriptOf(v -> SCRIPTS.callScriptNumber(v, 0.4f));
        assertEquals(volume, last(active));
        assertFalse(urls(idle).contains(volume));

        // 3 of 12 is 0.25, and a zero max gives 0.
        assertEquals(0.25f, new VolumeCalculator().calculate(3, 12), 0f);
        assertEquals(0f, new VolumeCalculator().calculate(3, 0), 0f);
        // The audio service is looked up under a hidden name, which reaches no AudioManager here.
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), app,
                new VolumeCalculator(), ProgressValue.getInstance());
        assertThrows(NullPointerException.class, observer::start);
    }
}
