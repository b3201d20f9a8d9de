/*
 * Tracks whether the screen is on or off for the whole process and passes each change on to native
 * ad sessions and one optional listener. A broadcast receiver on the application context turns
 * system screen and unlock broadcasts into setScreenOff calls. setScreenOff records the new state
 * and, once started, sets each session's AnimationBridge enabled flag to match and tells the
 * listener. setContext must come before start, since registering the receiver uses the stored
 * context. stop unregisters the receiver and resets the state and the listener.
 */
package app.webview;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import java.util.Collection;

import app.adsession.NativeAdSession;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public class ScreenStateMonitor {

    /**
     * Told when the screen goes on or off; a library caller hands one in through setListener.
     */
    public interface ScreenListener {
        void onScreenStateChanged(boolean screenOn);
    }

    /**
     * Created eagerly, so every getInstance call returns the same object and shares its state.
     */
    private static ScreenStateMonitor instance = new ScreenStateMonitor();

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    private ScreenStateMonitor() {

    }

    /**
     * Defaults to false, so the screen counts as on until a screen-off broadcast arrives.
     */
    private boolean screenOff;
    private boolean registered;

    private ScreenListener listener;
    private Context appContext;

    /**
     * Acts only on a real change, so repeated broadcasts of the same state do nothing. Before
     * start, the state is still stored, but no one is notified.
     */
    final void setScreenOff(boolean isScreenOff) {
        if (this.screenOff != isScreenOff) {
            this.screenOff = isScreenOff;

            if (this.registered) {
                notifyListeners();
                if (this.listener != null) {
                    // The listener gets its value from HookDispatcher rather than reading
                    // screenOff directly.
                    this.listener.onScreenStateChanged((Boolean) HookDispatcher.obfuscate(226, this, null));
                }
            }
        }
    }

    /**
     * The null checks make stop a no-op if start never ran. Clearing the field stops a second call
     * from unregistering again, which Android rejects with an IllegalArgumentException.
     */
    private void unregisterReceiver() {
        if (appContext != null && screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    private void notifyListeners() {
        // Sessions are enabled while the screen is on and disabled while it is off.
        boolean screenOn = !screenOff;

        for (NativeAdSession nativeAdSession : (Collection<NativeAdSession>) HookDispatcher.obfuscate(228,
                HookDispatcher.obfuscate(227, null, null), null)) {
            ((AnimationBridge) HookDispatcher.obfuscate(229, nativeAdSession, null)).setEnabled(screenOn);
        }

    }

    private BroadcastReceiver screenReceiver;

    private void registerReceiver() {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored and leaves the state unchanged.
                if (intent == null) return;

                if (StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac8538f13128ffa9f3d3d36ec4c5783e4559c93f7bf78e31732c2815b3e3498ca2").equals(intent.getAction())) {
                    setScreenOff(true);
                } else {
                    // Of the other two registered actions, one marks the screen on outright. The
                    // other does so only when input is not locked. Any other action leaves the
                    // state as it was.
                    boolean isForeground = false;

                    if (StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac70786389344232c9f50ffcb50db1da4c71378dbab2b256b98f82f0a3cba6c137").equals(intent.getAction())) {
                        isForeground = true;
                    } else if (StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac552417b13f0d9168cfdd9c64b6687890").equals(intent.getAction())) {
                        KeyguardManager keyguard = (KeyguardManager)context.getSystemService(StringDecoder.decryptString("efa649ac38064ffd51b7a1ee27bf7c62"));
                        // If there is no KeyguardManager, the screen is not marked on.
                        isForeground = keyguard != null && !keyguard.inKeyguardRestrictedInputMode();
                    }

                    if (isForeground) {
                        setScreenOff(false);
                    }
                }

            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac8538f13128ffa9f3d3d36ec4c5783e4559c93f7bf78e31732c2815b3e3498ca2"));
        filter.addAction(StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac552417b13f0d9168cfdd9c64b6687890"));
        filter.addAction(StringDecoder.decryptString("f9809d73593d6e7c6cce43dd61a454ac70786389344232c9f50ffcb50db1da4c71378dbab2b256b98f82f0a3cba6c137"));

        appContext.registerReceiver(screenReceiver, filter);
    }

    /**
     * Keeping only the application context means the receiver holds no reference to the caller's
     * context.
     */
    public void setContext(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setListener(ScreenListener screenListener) {
        this.listener = screenListener;
    }

    /**
     * The current state is pushed once straight away, so sessions match it even before any
     * broadcast arrives.
     */
    public void start() {
        registerReceiver();

        this.registered = true;

        notifyListeners();
    }

    public void stop() {
        unregisterReceiver();

        this.registered = false;
        // Resetting to false means the next start reports the screen as on.
        this.screenOff = false;
        this.listener = null;
    }

    public boolean isScreenOn() {
        return !screenOff;
    }
}
