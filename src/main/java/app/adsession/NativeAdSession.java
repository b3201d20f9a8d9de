/*
 * Tracks one ad session. The constructor gives it a random UUID, an empty view reference and a
 * bridge, chosen by comparing a type obtained from the context with WEB_VIEW: a web view bridge,
 * or an obstruction bridge built from a list and a tag. show runs once, setting the volume and
 * starting the bridge session. attachView swaps the tracked ad view and clears it from other
 * sessions. hide runs once, finishing, releasing and dropping the bridge. The started and stopped
 * flags make show and hide one-shot, and view-changing methods do nothing after hide.
 */
package app.adsession;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;
import app.ads.measurement.library.core.bridge.ObstructionAnimationBridge;
import app.ads.measurement.library.core.bridge.WebViewAnimationBridge;
import app.ads.measurement.library.core.views.ViewReference;
import guard.hooks.HookDispatcher;
import guard.strings.StringDecoder;

public class NativeAdSession extends ViewAnimation {

    private final TransitionStep mediaEvents;
    private final AdSessionContext context;
    private final List<ViewReference> friendlyViews =
            new ArrayList<>();

    private String sessionId;
    private ViewReference adViewRef;
    private AnimationBridge bridge;

    private boolean finished;
    private boolean started = false;
    private boolean stopped = false;

    NativeAdSession(TransitionStep mediaEvents,
                    AdSessionContext context) {
        this.mediaEvents = mediaEvents;
        this.context = context;
        this.sessionId = UUID.randomUUID().toString();
        // Starts with a reference to null rather than a null field, so getAdView and hide's clear
        // work before any view is attached.
        setViewRef(null);

        // A type equal to WEB_VIEW gives a WebViewAnimationBridge. Any other value gives an
        // ObstructionAnimationBridge from the list and string obtained from the context.
        bridge = (ImplementationType) HookDispatcher.obfuscate(186, context, null) == ImplementationType.WEB_VIEW ?
                new WebViewAnimationBridge((WebView) HookDispatcher.obfuscate(187, context, null))
                : new ObstructionAnimationBridge((List) HookDispatcher.obfuscate(188, context, null),
                (String) HookDispatcher.obfuscate(189, context, null));

        // The bridge is started before it receives the transition step.
        bridge.start();

        HookDispatcher.obfuscate(191, HookDispatcher.obfuscate(190, null, null), new Object[]{this});
        bridge.setTransitionStep(mediaEvents);
    }

    private ViewReference findViewRef(View view) {
        // Matches by identity and returns the first reference holding the view, or null when none
        // does.
        for (ViewReference reference : friendlyViews) {
            if (reference.get() == view) {
                return reference;
            }
        }
        return null;
    }

    private void ensureNotFinished() {
        // Makes markFinished a one-time action: a second call throws IllegalStateException.
        if (finished) {
            throw new IllegalStateException(
                    StringDecoder.decryptString("19d64632e2a6c7481d7dd98d07998011e11f1fe4f7d9d3405f9b342ee65d64e7b60b8aa5156e9e1b3520d577c855102f")
            );
        }
    }

    private void requireView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decryptString("ee9614c41258920bb1b6ae086d388dbcaeba34b5af2d56e3980a86a6852c0c0f")
            );
        }
    }

    // Detaches the given view from every other session that still holds it.
    private void clearOtherSessions(View view) {
        Collection<NativeAdSession> sessions = (Collection<NativeAdSession>) HookDispatcher.obfuscate(193,
                HookDispatcher.obfuscate(192, null, null), null);
        // A null or empty collection skips the loop.
        if (sessions != null && sessions.size() > 0) {
            for (NativeAdSession session : sessions) {
                // This session is skipped, so the view it has just attached is not cleared from
                // itself.
                if (session != this) {
                    View adView = (View) HookDispatcher.obfuscate(194, session, null);
                    if (adView == view) {
                        // Clears the other session's reference in place, so among the sessions in
                        // this collection only the caller keeps this view.
                        session.adViewRef.clear();
                    }
                }
            }
        }
    }

    private void setViewRef(View view) {
        adViewRef = new ViewReference(view);
    }

    @Override
    public void show() {
        if (!started) {
            // Set before the work, so repeated calls do nothing even if a later step throws.
            started = true;

            HookDispatcher.obfuscate(196, HookDispatcher.obfuscate(195, null, null), new Object[]{this});

            float volume = (Float) HookDispatcher.obfuscate(198,
                    HookDispatcher.obfuscate(197, null, null), null);
            // The volume is set on the bridge before startSession.
            bridge.setVolume(volume);
            bridge.startSession(this, context);
        }
    }

    @Override
    public void attachView(View view) {
        if (!stopped) {
            HookDispatcher.obfuscate(199, null,
                    new Object[]{view, StringDecoder.decryptString("e519daaebaa11ee69c13f3227278242e")});
            View currentView = (View) HookDispatcher.obfuscate(200, this, null);
            // Attaching the view already held does nothing and sends no bridge notification.
            if (currentView != view) {
                // The reference is replaced before the bridge is told, so the bridge sees the new
                // view.
                setViewRef(view);
                ((AnimationBridge) HookDispatcher.obfuscate(201, this, null)).onViewChanged();
                clearOtherSessions(view);
            }
        }
    }

    @Override
    public void hide() {
        if (!stopped) {
            // The ad view is released before the session is marked stopped and the bridge is
            // finished and released.
            adViewRef.clear();
            HookDispatcher.obfuscate(202, this, null);
            stopped = true;
            ((AnimationBridge) HookDispatcher.obfuscate(203, this, null)).finishSession();

            HookDispatcher.obfuscate(205, HookDispatcher.obfuscate(204, null, null), new Object[]{this});
            ((AnimationBridge) HookDispatcher.obfuscate(206, this, null)).release();
            // After hide, getBridge returns null; the stopped flag keeps attachView and hide from
            // reaching the bridge again.
            bridge = null;
        }
    }

    @Override
    public void detachView(View view) {
        if (!stopped) {
            // A null view throws IllegalArgumentException, while an already-listed view is
            // silently ignored.
            requireView(view);

            ViewReference reference = findViewRef(view);
            // Adds the view to the friendly views only if no reference already holds that exact
            // instance, so duplicates are not listed.
            if (reference == null) {
                ViewReference friendlyView = new ViewReference(view);
                friendlyViews.add(friendlyView);
            }
        }
    }

    public void clearFriendlyViews() {
        if (!stopped) {
            // Once stopped, the list is left as it is.
            friendlyViews.clear();
        }
    }

    public List<ViewReference> getFriendlyViews() {
        // Returns the live internal list, so changes by callers affect this session.
        return friendlyViews;
    }

    void markFinished() {
        ensureNotFinished();
        ((AnimationBridge) HookDispatcher.obfuscate(207, this, null)).markFinished();
        // Set only after the bridge call returns, so if that call throws, the session stays
        // unfinished and markFinished can be called again.
        finished = true;
    }

    public AnimationBridge getBridge() {
        return bridge;
    }

    public String getSessionId() {
        return sessionId;
    }

    public View getAdView() {
        return adViewRef.get();
    }

    public boolean isActive() {
        // True only between show and hide; false both before show and after hide.
        return started && !stopped;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isMediaCapable() {
        return (Boolean) HookDispatcher.obfuscate(208, mediaEvents, null);
    }

    public boolean isMediaReady() {
        return (Boolean) HookDispatcher.obfuscate(209, mediaEvents, null);
    }
}
