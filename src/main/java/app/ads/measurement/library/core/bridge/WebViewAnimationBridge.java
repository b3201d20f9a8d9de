package app.ads.measurement.library.core.bridge;

import android.webkit.WebView;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;

/**
 * Publishes to the session's own WebView.
 */
public class WebViewAnimationBridge extends AnimationBridge {

    /**
     * The base class holds the caller's WebView only weakly, so this bridge does not keep it
     * alive.
     */
    public WebViewAnimationBridge(WebView webView) {
        setWebView(webView);
    }
}
