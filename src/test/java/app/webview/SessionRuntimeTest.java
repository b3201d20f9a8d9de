package app.webview;

import static app.webview.RecordingShadowWebView.scriptOf;
import static app.webview.RecordingShadowWebView.urls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.measurement.library.core.bridge.WebViewAnimationBridge;
import app.ads.measurement.library.core.volume.VolumeCalculator;
import app.ads.measurement.library.core.volume.VolumeObserver;
import app.ads.measurement.library.core.webview.WebViewBridge;
import app.adsession.Activation;
import app.adsession.AdSessionContext;
import app.adsession.Mode;
import app.adsession.NamedValue;
import app.adsession.NativeAdSession;
import app.adsession.TransitionStep;
import app.adsession.ViewAnimation;
import guard.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class SessionRuntimeTest {

    private static final WebViewScripts SCRIPTS = WebViewScripts.getInstance();

    private final Application app = RuntimeEnvironment.getApplication();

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

    private static NativeAdSession session(WebView webView) {
        TransitionStep step = TransitionStep.create(Mode.STATE_ACTIVE, Mode.STATE_ACTIVE, false);
        return (NativeAdSession) ViewAnimation.create(step,
                AdSessionContext.createForWebView(NamedValue.create("vendor", "1.2"), webView, null));
    }

    private static String last(WebView webView) {
        return urls(webView).get(urls(webView).size() - 1);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenStateReachesSessionsAndListenerWhileASessionRuns() {
        WebView webView = new WebView(app);
        NativeAdSession session = session(webView);
        session.show();
        List<Boolean> told = new ArrayList<>();
        ScreenStateMonitor.getInstance().setListener(told::add);
        String off = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac8538f13128ffa9f3d3d36ec4c5783e4559c93f7bf78e31732c2815b3e3498ca2");
        String on = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac70786389344232c9f50ffcb50db1da4c71378dbab2b256b98f82f0a3cba6c137");
        String keyguarded = StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac552417b13f0d9168cfdd9c64b6687890");
        IntentFilter filter = monitorFilter();
        assertTrue(filter.hasAction(off) && filter.hasAction(on) && filter.hasAction(keyguarded));

        broadcast(off);
        assertEquals(List.of(false), told);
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
        assertEquals(null, monitorFilter());
    }

    @Test
    public void volumeReachesEveryActiveSession() {
        WebView active = new WebView(app);
        WebView idle = new WebView(app);
        session(active).show();
        session(idle);
        ProgressValue.getInstance().onVolumeChanged(0.4f);
        assertEquals(0.4f, ProgressValue.getInstance().getVolume(), 0f);
        String volume = scriptOf(v -> SCRIPTS.callScriptNumber(v, 0.4f));
        assertEquals(volume, last(active));
        assertFalse(urls(idle).contains(volume));

        assertEquals(0.25f, new VolumeCalculator().calculate(3, 12), 0f);
        assertEquals(0f, new VolumeCalculator().calculate(3, 0), 0f);
        // The audio service is looked up under a hidden name, which reaches no AudioManager here.
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), app,
                new VolumeCalculator(), ProgressValue.getInstance());
        assertThrows(NullPointerException.class, observer::start);
    }

    @Test
    public void scriptsQuoteTheirArgumentsAndNeedAWebView() {
        String prefixed = StringDecoder.decryptString("31fb3d10b13f02df6db3877048c88331") + "a:1";
        String separator = StringDecoder.decryptString("77c9aed7b9c92b2167c5fb2ba7b72918");
        StringBuilder sb = new StringBuilder();
        SCRIPTS.appendArguments(sb, new Object[]{"say \"hi\"", prefixed, null, 2.5f, new JSONObject()});
        String expected = JSONObject.quote("say \"hi\"") + separator + prefixed + separator + "\"\"" + separator
                + "2.5" + separator + "{}" + separator;
        assertEquals(expected.substring(0, expected.length() - 1), sb.toString());

        String script = scriptOf(v -> SCRIPTS.sendEvent(v, "go"));
        assertTrue(script.contains(JSONObject.quote("go")));
        SCRIPTS.sendEvent(null, "go");

        WebView webView = new WebView(app);
        assertFalse(SCRIPTS.loadScheme(null, "tag"));
        assertFalse(SCRIPTS.loadScheme(webView, ""));
        assertTrue(urls(webView).isEmpty());
        assertTrue(SCRIPTS.loadScheme(webView, "tag"));
        assertTrue(last(webView).endsWith("tag"));
    }
}
