package app.webview;

import static app.webview.RecordingShadowWebView.scriptOf;
import static app.webview.RecordingShadowWebView.urls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import guard.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class WebViewScriptsTest {

    private static final WebViewScripts SCRIPTS = WebViewScripts.getInstance();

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

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        assertFalse(SCRIPTS.loadScheme(null, "tag"));
        assertFalse(SCRIPTS.loadScheme(webView, ""));
        assertTrue(urls(webView).isEmpty());
        assertTrue(SCRIPTS.loadScheme(webView, "tag"));
        assertTrue(urls(webView).get(0).endsWith("tag"));
    }
}
