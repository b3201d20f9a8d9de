package app.webview;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps every URL a WebView loads (robolectric.properties registers it).
 */
@Implements(WebView.class)
public class RecordingShadowWebView extends ShadowWebView {

    private final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }

    public static List<String> urls(WebView webView) {
        return ((RecordingShadowWebView) Shadow.extract(webView)).urls;
    }

    /** The one script URL that the call sends to a WebView of its own. */
    public static String scriptOf(Consumer<WebView> call) {
        WebView webView = new WebView(org.robolectric.RuntimeEnvironment.getApplication());
        call.accept(webView);
        return urls(webView).get(0);
    }
}
