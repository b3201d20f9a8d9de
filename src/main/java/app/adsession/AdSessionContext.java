/*
 * Holds the inputs for one ad session, built only by the two static factories. createForWebView
 * stores an owner, a web view and optional custom data, with no tag or resource list.
 * createWithObstructions stores an owner, a tag and a copy of a resource list instead of a web
 * view. The private constructor derives the implementation type from whether a resource list was
 * supplied, and every field is fixed after construction.
 */
package app.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.Preconditions;
import guard.hooks.HookDispatcher;
import guard.strings.StringDecoder;

/**
 * Holds the information required to start an ad session.
 *
 * <p>One of the {@code create...} factory methods must be used to create a new
 * {@code AdSessionContext} instance.</p>
 */
public final class AdSessionContext {

    private final NamedValue owner;
    private final WebView webView;
    private final String customData;
    private final String sessionTag;
    private final ImplementationType type;
    /**
     * Kept separate from the caller's list: the constructor copies the entries in, so later edits
     * to the argument list do not change this context.
     */
    private final List<ResourceInfo> obstructions =
            new ArrayList<>();

    private AdSessionContext(NamedValue owner,
                             WebView webView,
                             String sessionTag,
                             List<ResourceInfo> trackedResources,
                             String customData) {

        this.owner = owner;
        this.webView = webView;
        this.sessionTag = sessionTag;

        // Only the presence of the list decides the type: an empty non-null list still yields
        // RESOURCES, and null yields WEB_VIEW.
        if (trackedResources != null) {
            obstructions.addAll(trackedResources);
            type = ImplementationType.RESOURCES;
        } else {
            type = ImplementationType.WEB_VIEW;
        }

        this.customData = customData;
    }

    /**
     * Creates a session context for a web view.
     */
    public static AdSessionContext createForWebView(NamedValue owner, WebView webView, String customData) {
        // Owner, web view and any non-null custom data (with the limit 256) are each handed to
        // HookDispatcher with a message before construction.
        HookDispatcher.obfuscate(178, null,
                new Object[]{owner, StringDecoder.decryptString("b7f3c739a06ec7b8064668dc54cb83ae")});
        HookDispatcher.obfuscate(179, null,
                new Object[]{webView, StringDecoder.decryptString("58904b56af88e13f1f69d181a95ad1ee")});
        if (customData != null) {
            HookDispatcher.obfuscate(180, null,
                    new Object[]{customData, 256, StringDecoder.decryptString("75cfc21664cfb68bb218fe5690e8bc3049b9105d17b4b1961b52362f1b37ad99814ac0150a18c95dd33ce6d4e461f0827e4650610421175800dce163ee7cfde1")});
        }
        // Null tag and null list, so the constructor sets the type to WEB_VIEW and the obstruction
        // list stays empty.
        return new AdSessionContext(owner, webView, null, null, customData);
    }

    /**
     * Creates a session context for a list of tracked resources.
     */
    public static AdSessionContext createWithObstructions(
            NamedValue owner,
            String sessionTag,
            List<ResourceInfo> trackedResources,
            String customData) {

        // Owner, tag and list are each passed to Preconditions.checkNotNull. A non-null list
        // matters here, because null would make the constructor choose WEB_VIEW for a context that
        // has no web view.
        Preconditions.checkNotNull(owner, StringDecoder.decryptString("b7f3c739a06ec7b8064668dc54cb83ae"));
        Preconditions.checkNotNull(sessionTag, StringDecoder.decryptString("7c87b126a094a22a92c2f2454b0b24fd8e280066c573d56fe2610848f323401c"));
        Preconditions.checkNotNull(trackedResources, StringDecoder.decryptString("d6b7408d4da457980eaef3c6fdbdc5e0f1b2e8740d27fea278326fe04b529fa573013df6f0ef8270d9fcde8d8a13eaad"));
        // Custom data is optional, and only a non-null value is checked against the 256 limit.
        if (customData != null) {
            Preconditions.checkMaxLength(customData, 256, StringDecoder.decryptString("75cfc21664cfb68bb218fe5690e8bc3049b9105d17b4b1961b52362f1b37ad99814ac0150a18c95dd33ce6d4e461f0827e4650610421175800dce163ee7cfde1"));
        }
        return new AdSessionContext(owner, null, sessionTag, trackedResources, customData);
    }

    /**
     * Returns the owner of the session.
     */
    public NamedValue getOwner() {
        return owner;
    }

    public List<ResourceInfo> getObstructions() {
        // Returns a read-only view of the internal list, so callers cannot add or remove
        // obstructions.
        return Collections.unmodifiableList(obstructions);
    }

    public WebView getWebView() {
        return webView;
    }

    public String getCustomData() {
        return customData;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public ImplementationType getType() {
        return type;
    }
}
