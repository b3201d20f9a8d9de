package app.ads.measurement.library.core.webview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.adsession.NativeAdSession;
import app.webview.ScreenStateMonitor;

/**
 * Registry of the ad sessions; screen state is watched while any registered session runs.
 */
public final class WebViewBridge {

    private static final WebViewBridge instance = new WebViewBridge();

    /**
     * sessions holds every registered session. startedSessions holds only those passed to
     * sessionStarted, so a finish has to update both.
     */
    private final List<NativeAdSession> sessions = new ArrayList<>();
    private final List<NativeAdSession> startedSessions = new ArrayList<>();

    private WebViewBridge() {
    }

    public static WebViewBridge getInstance() {
        return instance;
    }

    public void addSession(NativeAdSession session) {
        sessions.add(session);
    }

    public Collection<NativeAdSession> getSessions() {
        // This is a read-only view over the live list. Callers that finish sessions while
        // iterating must copy it first.
        return Collections.unmodifiableCollection(sessions);
    }

    public void sessionStarted(NativeAdSession session) {
        startedSessions.add(session);
        // Only the first started session starts the monitor; later ones find it already running.
        if (startedSessions.size() == 1) {
            ScreenStateMonitor.getInstance().start();
        }
    }

    public void sessionFinished(NativeAdSession session) {
        sessions.remove(session);
        // The monitor stops only when a session that had started empties the list. Finishing a
        // session that never started leaves the monitor running.
        if (startedSessions.remove(session) && startedSessions.isEmpty()) {
            ScreenStateMonitor.getInstance().stop();
        }
    }
}
