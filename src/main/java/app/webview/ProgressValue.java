package app.webview;

import app.ads.measurement.library.core.volume.VolumeChangeListener;
import app.ads.measurement.library.core.webview.WebViewBridge;
import app.adsession.NativeAdSession;

/**
 * Holds the device volume that sessions are sent, and sends each change to the active ones.
 */
public final class ProgressValue implements VolumeChangeListener {

    private static final ProgressValue instance = new ProgressValue();

    /**
     * Stays 0 until the first change arrives.
     */
    private float volume;

    private ProgressValue() {
    }

    public static ProgressValue getInstance() {
        return instance;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
        // Only active sessions are sent the value. Inactive ones are skipped, but the value is
        // still kept for getVolume.
        for (NativeAdSession session : WebViewBridge.getInstance().getSessions()) {
            if (session.isActive()) {
                session.getBridge().setVolume(volume);
            }
        }
    }
}
