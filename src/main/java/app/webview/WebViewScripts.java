/*
 * Builds JavaScript call strings and runs them in a WebView through loadUrl, using one shared
 * instance. Each public call method passes a fixed function key and its arguments to
 * executeScript. executeScript wraps them in a fixed prefix and suffix and renders the arguments
 * with appendArguments. postLoadUrl then runs the script on the WebView's own thread. loadScheme
 * and injectText build their text separately instead of going through executeScript.
 */
package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public class WebViewScripts {

    private static WebViewScripts instance = new WebViewScripts();

    public static WebViewScripts getInstance() {
        return instance;
    }

    private WebViewScripts() {

    }

    public void callScript(WebView webView) {
        executeScript(webView, StringDecoder.decryptString("34362f4883892259f421e6b22b494e69"));
    }

    public void callScriptNumber(WebView webView, float number) {
        // The float is boxed and appended with its toString form, so 0.5f becomes 0.5.
        executeScript(webView, StringDecoder.decryptString("0187ad821c577d132302dceae96c1d24"), number);
    }

    public void callScriptWithJson(WebView webView, String type, JSONObject data) {
        // With null data, the JSON argument is left out altogether instead of being sent as an
        // empty string.
        if (data != null) {
            executeScript(webView, StringDecoder.decryptString("d89dd7db4533efeb2d9bd0011b82f00245fd09c012895fa2754a2da8db31ab8e"), type, data);
        } else {
            executeScript(webView, StringDecoder.decryptString("d89dd7db4533efeb2d9bd0011b82f00245fd09c012895fa2754a2da8db31ab8e"), type);
        }
    }

    public void callScriptWithTwoJson(WebView webView, String type, JSONObject data, JSONObject data1) {
        executeScript(webView, StringDecoder.decryptString("8b5beb7aff61e6023dc766836bcf4035"), type, data, data1);
    }

    @VisibleForTesting
    void executeScript(WebView webView, String key, Object... args) {

        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecoder.decryptString("4dec3a46fcf39e918e5b25727c77445d4afd5423ab39c4ad58fe01122c1894aac37168347c1c5afc5ec861c5fc1332155962186fe2a2c4bb9e8200555d49c6b9"));
            sb.append(key);
            sb.append(StringDecoder.decryptString("b1c73005280b47d935c33501a882758f"));
            appendArguments(sb, args);
            sb.append(StringDecoder.decryptString("01206c1d70410aea89693181264cb4d2"));
            postLoadUrl(webView, sb);
        } else {
            // With no WebView, no script is built. HookDispatcher receives a message that ends
            // with the key.
            HookDispatcher.obfuscate(230, null,
                    new Object[]{StringDecoder.decryptString("a308945577972000f03dd6ed29fa5d2f1d0de4760aa28f6860a1eb9697b2260c") + key});
        }
    }

    @VisibleForTesting
    void postLoadUrl(final WebView webView, final StringBuilder sb) {
        // The text is copied before any posting, so later use of the builder cannot change what
        // gets loaded.
        final String url = sb.toString();

        final Handler handler = webView.getHandler();
        // Posts only when a handler exists and the caller is on another looper. If there is no
        // handler, or the caller is already on the WebView's thread, the script loads immediately
        // on the current thread.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } else {
            webView.loadUrl(url);
        }
    }

    public void callScriptWithData(WebView webView, JSONObject data) {
        executeScript(webView, StringDecoder.decryptString("5adda1169b533eb09f519263a1abfa64"), data);
    }

    @VisibleForTesting
    void appendArguments(StringBuilder sb, Object[] args) {
        // A null or empty args array adds nothing between the opening and closing text.
        if (args != null && args.length > 0) {
            for (Object obj : args) {
                if (obj == null) {
                    // A null argument becomes an empty quoted string.
                    sb.append('\"').append('\"');
                } else if (obj instanceof String) {
                    String text = obj.toString();
                    if (text.startsWith(StringDecoder.decryptString("31fb3d10b13f02df6db3877048c88331"))) {
                        // Strings with this prefix are appended without surrounding quotes
                        sb.append(text);
                    } else {
                        // JSONObject.quote escapes quotes, backslashes and control characters, so
                        // the text arrives in the script as one string literal.
                        sb.append(JSONObject.quote(text));
                    }
                } else {
                    // Other objects use toString; a JSONObject therefore appears as JSON object
                    // text.
                    sb.append(obj);
                }
                sb.append(StringDecoder.decryptString("77c9aed7b9c92b2167c5fb2ba7b72918"));
            }
            // Removes the separator after the last argument, which assumes the separator is a
            // single character. For ("a", null) the result is "a" and "" with one separator
            // between them.
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Returns true only when it actually calls loadUrl. A null WebView or a null or empty URL
     * returns false without loading.
     */
    public boolean loadScheme(WebView webView, String clickUrl) {
        if (webView != null && !TextUtils.isEmpty(clickUrl)) {
            webView.loadUrl(StringDecoder.decryptString("23df6a6f1f2aedce86f86a34111207e7") + clickUrl);
            return true;
        }

        return false;
    }

    public void triggerEvent(WebView webView) {
        executeScript(webView, StringDecoder.decryptString("2809ef8430837213dcf3149a5f63109713ff2e3ffa36d652bdd46158ea698b66"));
    }

    public void injectText(WebView webView, String replacement) {
        // A null replacement skips the call. String.replace substitutes every occurrence of the
        // placeholder in the template.
        if (replacement != null) {
            String template =
                    StringDecoder.decryptString("f1199f976c0eceb612b1a99606119016a0cebdd235402abd75de4102592048893fe099c21909fa3ff28d4c45b10fa400070229446dec37b80be1e763b31e8ce0052c7ace425439722f15f3662c553ef95b3632f44fe9213eeb49371a16eb4c67f4f15233d236c86101b4caf12b453866f8da01662b564a5f1c9ddfebcd66294bce10f2dedf5b41ce581f084bc774835fce140cfd5e5fbef54ee7f654ec74ea0dfe80e646eee8c70ea8d15178e68a582f");

            HookDispatcher.obfuscate(231, this,
                    new Object[]{webView, template.replace(StringDecoder.decryptString("83d9fb45420f14796707fa1164e44451"), replacement)});
        }
    }

    public void sendMessage(WebView webView, String json) {
        // The JSON is passed as a String, so it is quoted and reaches the script as a string
        // literal, unless it starts with the raw prefix.
        executeScript(webView, StringDecoder.decryptString("c1504fd54bd96fdc73ff6c6fe5bdf45ef32f7cb97e4842040e57d24fb124b6d6"), json);
    }

    public void sendEvent(WebView webView, String event) {
        executeScript(webView, StringDecoder.decryptString("a3d4698e91b95b49ae8ba79c3ec422f6"), event);
    }
}
