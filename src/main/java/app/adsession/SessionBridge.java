/*
 * Links a NativeAdSession to its bridge. create casts the given ViewAnimation, runs several
 * HookDispatcher steps on it, then registers the new SessionBridge with the session's bridge.
 * start runs more steps, runs one conditional step whose exceptions are swallowed, and marks the
 * session finished when a final check returns true.
 */
package app.adsession;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;
import guard.hooks.HookDispatcher;
import guard.strings.StringDecoder;

public final class SessionBridge {

    private final NativeAdSession session;

    private SessionBridge(NativeAdSession session) {
        this.session = session;
    }

    public static SessionBridge create(ViewAnimation viewAnimation) {
        // The cast comes before any other step, so a non-NativeAdSession argument throws
        // ClassCastException immediately.
        NativeAdSession session = (NativeAdSession) viewAnimation;
        HookDispatcher.obfuscate(126, null,
                new Object[]{viewAnimation, StringDecoder.decryptString("7867d56dcf8b120555fdd73fc323013dc365367d5ac124939f22ace4f6a016d0")});
        HookDispatcher.obfuscate(127, null, new Object[]{session});
        HookDispatcher.obfuscate(128, null, new Object[]{session});
        SessionBridge bridge = new SessionBridge(session);
        ((AnimationBridge) HookDispatcher.obfuscate(129, session, null)).setSessionBridge(bridge);
        return bridge;
    }

    public void start() {
        HookDispatcher.obfuscate(130, null, new Object[]{session});
        HookDispatcher.obfuscate(131, null, new Object[]{session});
        // The guarded step runs only when this check returns false.
        if (!(Boolean) HookDispatcher.obfuscate(132, session, null)) {
            try {
                HookDispatcher.obfuscate(133, session, null);
            } catch (Exception ignored) {
                // Failures at this step are deliberately ignored.
            }
        }
        if ((Boolean) HookDispatcher.obfuscate(134, session, null)) {
            // markFinished throws if the session was already marked, so this relies on the session
            // not being finished yet.
            session.markFinished();
        }
    }
}
