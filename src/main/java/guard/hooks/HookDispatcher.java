package guard.hooks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.ads.measurement.library.core.volume.VolumeCalculator;
import app.ads.measurement.library.core.webview.WebViewBridge;
import app.adsession.Activation;
import app.adsession.AdSessionContext;
import app.adsession.Mode;
import app.adsession.NativeAdSession;
import app.adsession.TransitionStep;
import app.device.DeviceInfo;
import app.device.Logger;
import app.device.Preconditions;
import app.device.ScreenInfo;
import app.fetch.cell.AvailabilityChecker;
import app.fetch.cell.NetworkStatusFactory;
import app.fetch.cell.UserAgentProvider;
import app.webview.ProgressValue;
import app.webview.ScreenStateMonitor;
import app.webview.WebViewScripts;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stands for a method call chosen by id: the target is the receiver (null for a static method)
 * and args its arguments. An exception that the called method throws reaches the caller
 * unchanged.
 */
public final class HookDispatcher {

    /**
     * Filled once in the static initializer and only read afterwards. One Method may sit under
     * many ids; a repeated id keeps the last method put.
     */
    private static final Map<Integer, Method> METHODS = new HashMap<>();

    static {
        // Every lookup runs at class load. One missing public method fails the whole class, and
        // the IllegalStateException surfaces as an initialization error.
        put(method(ConnectivityManager.class, "getActiveNetworkInfo"), 9);
        put(method(VolumeCalculator.class, "calculate", int.class, int.class), 125);
        // One method can serve many ids, but each id maps to exactly one method.
        put(method(Preconditions.class, "checkNotNull", Object.class, String.class),
                126, 135, 171, 172, 173, 178, 179, 184, 199);
        put(method(Preconditions.class, "checkMaxLength", String.class, int.class, String.class), 180);
        put(method(Preconditions.class, "checkNotEmpty", String.class, String.class), 181, 182, 183, 185);
        put(method(Preconditions.class, "checkNotMode", Mode.class), 174);
        put(method(Preconditions.class, "checkFeatureEnabled"), 170);
        put(method(Activation.class, "isActive"), 273);
        put(method(Preconditions.class, "checkNoSessionBridge", NativeAdSession.class), 127);
        put(method(Preconditions.class, "checkNoController", NativeAdSession.class), 139);
        put(method(Preconditions.class, "checkNotStopped", NativeAdSession.class), 128, 130, 138, 276);
        put(method(Preconditions.class, "checkNotStarted", NativeAdSession.class), 137);
        put(method(Preconditions.class, "checkIsReady", NativeAdSession.class), 136);
        put(method(Preconditions.class, "checkMediaCapable", NativeAdSession.class), 131);
        put(method(Preconditions.class, "checkStartedAndNotStopped", NativeAdSession.class),
                141, 143, 149, 156, 158, 160, 162, 164, 166, 168);
        put(method(NativeAdSession.class, "isStarted"), 274, 281, 132, 134);
        put(method(NativeAdSession.class, "isStopped"), 275);
        put(method(NativeAdSession.class, "isMediaCapable"), 279);
        put(method(NativeAdSession.class, "isMediaReady"), 280);
        put(method(NativeAdSession.class, "show"), 133);
        put(method(NativeAdSession.class, "getBridge"), 129, 140, 142, 148, 155, 157, 159, 161, 163, 165,
                167, 169, 201, 203, 206, 207, 229, 277, 278);
        put(method(NativeAdSession.class, "getAdView"), 194, 200);
        put(method(NativeAdSession.class, "clearFriendlyViews"), 202);
        put(method(AdSessionContext.class, "getType"), 186);
        put(method(AdSessionContext.class, "getWebView"), 187);
        put(method(AdSessionContext.class, "getObstructions"), 188);
        put(method(AdSessionContext.class, "getSessionTag"), 189);
        put(method(TransitionStep.class, "isStarted"), 208);
        put(method(TransitionStep.class, "isEnded"), 209);
        put(method(ScreenInfo.class, "putValue", JSONObject.class, String.class, Object.class),
                144, 147, 150, 151, 154, 175, 176, 177, 263, 265, 267);
        put(method(ScreenInfo.class, "isSame", JSONObject.class, JSONObject.class), 272);
        put(method(DeviceInfo.class, "getDeviceModel"), 262);
        put(method(DeviceInfo.class, "getSdkVersion"), 264);
        put(method(DeviceInfo.class, "getOsName"), 266);
        put(method(Logger.class, "logError", String.class, Exception.class), 268, 269, 270, 271);
        put(method(Logger.class, "log", String.class), 230);
        put(method(WebViewScripts.class, "loadScheme", WebView.class, String.class), 231);
        put(method(ScreenStateMonitor.class, "isScreenOn"), 226);
        put(method(ProgressValue.class, "getInstance"), 145, 152, 197);
        put(method(ProgressValue.class, "getVolume"), 146, 153, 198);
        put(method(WebViewBridge.class, "getInstance"), 190, 192, 195, 204, 227);
        put(method(WebViewBridge.class, "addSession", NativeAdSession.class), 191);
        put(method(WebViewBridge.class, "getSessions"), 193, 228);
        put(method(WebViewBridge.class, "sessionStarted", NativeAdSession.class), 196);
        put(method(WebViewBridge.class, "sessionFinished", NativeAdSession.class), 205);
        put(method(Objects.class, "equals", Object.class, Object.class),
                734, 735, 736, 737, 738, 739, 740, 741, 742, 743, 744, 745, 746, 747, 748, 749, 750, 751,
                752, 753, 754, 770, 771, 835, 836, 837, 838, 839, 840, 841);
        put(method(Intrinsics.class, "checkParameterIsNotNull", Object.class, String.class),
                755, 768, 769, 828, 829, 830, 831, 832, 833, 834, 850, 851, 852, 853, 854, 855, 856, 857,
                873, 874, 875);
        put(method(AvailabilityChecker.class, "isAvailable", Context.class, String.class), 858);
        put(method(NetworkStatusFactory.class, "getConnectivityManager", Context.class), 859);
        put(method(UserAgentProvider.class, "getLogTag"), 876);
    }

    private HookDispatcher() {
    }

    /**
     * getMethod finds only public methods, inherited ones included. Parameter types must match
     * exactly, so int.class and Integer.class differ.
     */
    private static Method method(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(Method method, int... ids) {
        for (int id : ids) {
            METHODS.put(id, method);
        }
    }

    /**
     * An unknown id gets null from the map and then a NullPointerException. For a static method,
     * target is ignored. args must match the parameter count and types, or invoke throws
     * IllegalArgumentException.
     */
    public static Object obfuscate(int id, Object target, Object[] args) {
        try {
            return METHODS.get(id).invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the called method's own unchecked exception or Error as is, so callers see
            // it as if the call were direct. Checked exceptions cannot pass through here and are
            // wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            // Access failures are wrapped unchecked, the same way as lookup failures.
            throw new IllegalStateException(e);
        }
    }
}
