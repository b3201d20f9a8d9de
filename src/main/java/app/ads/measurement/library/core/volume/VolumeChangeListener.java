package app.ads.measurement.library.core.volume;

/**
 * ProgressValue implements this: it stores the value and forwards it to active sessions.
 */
public interface VolumeChangeListener {
    void onVolumeChanged(float volume);
}
