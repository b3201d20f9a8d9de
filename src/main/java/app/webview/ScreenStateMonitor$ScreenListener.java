package app.webview;

/**
 * Told by ScreenStateMonitor when the screen goes on or off; a library caller hands one in
 * through setListener.
 */
public interface ScreenStateMonitor$ScreenListener {
    void onScreenStateChanged(boolean screenOn);
}
