package sdk.measurement.library.shared.core.publisher;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.adsession.AdSessionContext;
import app.adsession.NativeAdSession;
import app.adsession.ResourceInfo;
import app.adsession.SessionBridge;
import app.adsession.TransitionStep;
import app.animation.core.wrap.AnimationController;
import app.device.DeviceInfo;
import app.device.ScreenInfo;
import app.webview.ScreenStateMonitor;
import app.webview.WebViewScripts;

/**
 * What a session publishes to its WebView; every call goes through WebViewScripts.
 */
public abstract class AnimationBridge {

    /**
     * Starts as an empty reference, so getWebView returns null before setWebView, after release
     * and after collection.
     */
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private SessionBridge sessionBridge;
    private AnimationController controller;

    protected void setWebView(WebView webView) {
        // Replaces any earlier reference. The bridge never keeps the WebView alive.
        webViewRef = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    /**
     * Does nothing here. A subclass that builds its own WebView does so in start.
     */
    public void start() {
    }

    /**
     * Clears only the reference and leaves the WebView itself to its owner.
     */
    public void release() {
        webViewRef.clear();
    }

    public void setTransitionStep(TransitionStep step) {
        // Every publish reads the WebView afresh, so after release each call receives null.
        WebViewScripts.getInstance().callScriptWithData(getWebView(), step.toJson());
    }

    public void setVolume(float volume) {
        WebViewScripts.getInstance().callScriptNumber(getWebView(), volume);
    }

    /**
     * Sends the session id, the context (type, owner, custom data and device) and the resources
     * by name and path.
     */
    public void startSession(NativeAdSession session, AdSessionContext context) {
        JSONObject sessionJson = new JSONObject();
        ScreenInfo.putValue(sessionJson, "type", context.getType());
        ScreenInfo.putValue(sessionJson, "ownerName", context.getOwner().getName());
        ScreenInfo.putValue(sessionJson, "ownerValue", context.getOwner().getValue());
        // customData is left out when null rather than put as null.
        if (context.getCustomData() != null) {
            ScreenInfo.putValue(sessionJson, "customData", context.getCustomData());
        }
        ScreenInfo.putValue(sessionJson, "deviceInfo", DeviceInfo.getDeviceInfoJson());
        // With no resources, an empty object is still sent.
        JSONObject resourcesJson = new JSONObject();
        for (ResourceInfo resource : context.getObstructions()) {
            ScreenInfo.putValue(resourcesJson, resource.getName(), resource.getPath());
        }
        WebViewScripts.getInstance().callScriptWithTwoJson(getWebView(), session.getSessionId(), sessionJson, resourcesJson);
    }

    public void onViewChanged() {
        // Enabled exactly when the monitor reports the screen as on.
        setEnabled(ScreenStateMonitor.getInstance().isScreenOn());
    }

    public void setEnabled(boolean enabled) {
        WebViewScripts.getInstance().sendEvent(getWebView(), enabled ? "foregrounded" : "backgrounded");
    }

    public void markFinished() {
        WebViewScripts.getInstance().triggerEvent(getWebView());
    }

    public void finishSession() {
        WebViewScripts.getInstance().callScript(getWebView());
    }

    public void publishEvent(String event) {
        // Same as publishEventWithParams with null params.
        WebViewScripts.getInstance().callScriptWithJson(getWebView(), event, null);
    }

    public void publishEventWithParams(String event, JSONObject params) {
        WebViewScripts.getInstance().callScriptWithJson(getWebView(), event, params);
    }

    public void setSessionBridge(SessionBridge sessionBridge) {
        // Replaces any earlier value without checking for one.
        this.sessionBridge = sessionBridge;
    }

    public SessionBridge getSessionBridge() {
        return sessionBridge;
    }

    public void attachController(AnimationController controller) {
        // Replaces any earlier controller without checking for one.
        this.controller = controller;
    }

    public AnimationController getController() {
        return controller;
    }
}
