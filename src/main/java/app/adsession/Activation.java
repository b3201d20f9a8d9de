package app.adsession;

import android.content.Context;

import app.device.ScreenInfo;
import app.webview.ScreenStateMonitor;

/**
 * The switch that lets sessions be created: off until activate runs.
 */
public final class Activation {

    private static boolean active;
    private static Context context;

    private Activation() {
    }

    /**
     * Keeps the application context, hands it to the screen helpers and turns the switch on.
     */
    public static void activate(Context appContext) {
        // The application context is kept rather than the one passed in, so a passed Activity is
        // not held for the process lifetime.
        context = appContext.getApplicationContext();
        ScreenInfo.init(context);
        ScreenStateMonitor.getInstance().setContext(context);
        // Set last, so isActive turns true only after the screen helpers have their context.
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static Context getContext() {
        return context;
    }
}
