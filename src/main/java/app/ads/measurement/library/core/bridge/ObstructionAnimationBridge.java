package app.ads.measurement.library.core.bridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.List;

import app.adsession.Activation;
import app.adsession.ResourceInfo;
import app.webview.WebViewScripts;
import sdk.measurement.library.shared.core.publisher.AnimationBridge;

/**
 * For a session built from resources: publishes to a WebView of its own that loads the tag and
 * each resource.
 */
public class ObstructionAnimationBridge extends AnimationBridge {

    private final List<ResourceInfo> resources;
    private final String tag;
    private WebView webView;

    public ObstructionAnimationBridge(List<ResourceInfo> resources, String tag) {
        this.resources = resources;
        this.tag = tag;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void start() {
        // Uses the application context kept by Activation, which stays null until activate has
        // run.
        webView = new WebView(Activation.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        setWebView(webView);
        // The tag is loaded first, then each resource URL in list order. An empty list loads only
        // the tag.
        WebViewScripts.getInstance().loadScheme(webView, tag);
        for (ResourceInfo resource : resources) {
            WebViewScripts.getInstance().injectText(webView, resource.getUrl().toExternalForm());
        }
    }

    @Override
    public void release() {
        super.release();
        // Must follow start, because webView is only set there.
        webView.destroy();
        webView = null;
    }
}
