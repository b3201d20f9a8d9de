/*
 * Reports the music-stream volume to a listener. start reads the volume, reports it, then
 * registers for changes to system settings. Each change notification rereads the volume and
 * reports it only when it differs from the last reported value. lastVolume is the only mutable
 * state, shared by start and onChange, and stop unregisters so no further notifications arrive.
 */
package app.ads.measurement.library.core.volume;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import guard.hooks.HookDispatcher;
import guard.strings.StringDecoder;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeCalculator calculator;
    private final VolumeChangeListener callback;
    /**
     * Last value passed to the listener, written by start and by onChange when a new reading
     * differs.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeCalculator calculator, VolumeChangeListener callback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(
                StringDecoder.decryptString("05cb2fa930b52df8edd0145fbaef7678")
        );
        this.calculator = calculator;
        this.callback = callback;
    }

    private boolean isVolumeChanged(float currentVolume) {
        // Exact float comparison, so any difference at all counts as a change and triggers a
        // callback.
        return currentVolume != lastVolume;
    }

    private float readCurrentVolume() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is the Float that HookDispatcher returns for the calculator given the current
        // and maximum stream indices, both read from STREAM_MUSIC just above.
        return (Float) HookDispatcher.obfuscate(125, calculator, new Object[]{current, max});
    }

    private void notifyCallback() {
        callback.onVolumeChanged(lastVolume);
    }

    public void start() {
        // Reading and reporting before registering means the listener gets an initial value even
        // if no setting ever changes afterwards.
        lastVolume = readCurrentVolume();
        notifyCallback();

        ContentResolver resolver = context.getContentResolver();
        // With descendants included, a change to any system setting calls onChange, which is why
        // onChange filters by comparing volumes.
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Notifications can come from unrelated settings, so the volume is reread and compared to
        // suppress duplicate callbacks.
        float currentVolume = readCurrentVolume();
        if (isVolumeChanged(currentVolume)) {
            lastVolume = currentVolume;
            notifyCallback();
        }
    }
}
