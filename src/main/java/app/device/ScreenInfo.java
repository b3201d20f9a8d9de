/*
 * Builds and compares JSON geometry nodes whose positions and sizes are stored in
 * density-independent units. Pixel values are divided by a shared static density, which starts
 * from the system display metrics and is replaced, along with a WindowManager, by init. init
 * should run before conversions that must match the app context and before putSize reads the real
 * screen size. The put helpers write single entries and report JSONException instead of throwing,
 * and appendJsonItem grows a child array under one key. isSame compares two nodes by bounds, type,
 * a string list and their child arrays, in that order.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public class ScreenInfo {
    /**
     * Pixels per density-independent unit, shared by every conversion in the class and overwritten
     * by init.
     */
    static float density;
    private static WindowManager windowManager;
    /**
     * The four keys that toBoundsJson writes for x, y, width and height, in that order;
     * boundsEqual compares exactly these.
     */
    private static String[] boundKeys;
    private static String[] keysBackup1;
    static float densityBackup1;
    private static WindowManager windowManagerBackup1;
    private static String[] keysBackup2;
    static float densityBackup2;
    private static WindowManager windowManagerDup1;
    private static String[] keysBackup3;
    static float densityBackup3;
    private static String[] keysBackup4;
    static float densityBackup4;

    static {
        boundKeys = new String[]{
                StringDecoder.decryptString("14f3e5f3e39c9cafc08d0ce12178c3b6"),
                StringDecoder.decryptString("86d02ee471a5c6ee5125a63f23835907"),
                StringDecoder.decryptString("0e9467e2177d62fddff4eb5ebd8166ef"),
                StringDecoder.decryptString("0299ebaee5f4bef8832ccb7a83000da9")
        };
        // Falls back to the system resources so that toDp works before init; a density of 2.0, for
        // example, turns 300 px into 150.0.
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    static float toDp(int px) {
        // Float division: 45 px at density 1.5 gives 30.0, and a density of 0 yields Infinity or
        // NaN instead of throwing.
        return px / density;
    }

    public static JSONObject toBoundsJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            // Each argument is converted from pixels before it is stored, so the node holds dp
            // values.
            json.put(StringDecoder.decryptString("14f3e5f3e39c9cafc08d0ce12178c3b6"), toDp(x));
            json.put(StringDecoder.decryptString("86d02ee471a5c6ee5125a63f23835907"), toDp(y));
            json.put(StringDecoder.decryptString("0e9467e2177d62fddff4eb5ebd8166ef"), toDp(width));
            json.put(StringDecoder.decryptString("0299ebaee5f4bef8832ccb7a83000da9"), toDp(height));
        } catch (JSONException e) {
            // A failed put goes to a dispatched call with a decoded message and the exception, and
            // the partly filled object is still returned.
            HookDispatcher.obfuscate(268, null, new Object[]{
                    StringDecoder.decryptString("cc75e7da3efe2f5fbcd1b95ba8ec73d3309ae51e3118ab158e206863022cfe65b1edbbb4b174bfc06441fe751e523df4"),
                    e
            });
        }
        return json;
    }

    public static void init(Context context) {
        // A null context leaves the previous density and window manager in place.
        if (context != null) {
            Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;
            // Without this, windowManager stays null and computeSize on newer platforms reports 0
            // by 0.
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decryptString("6fe71c4cf50ac2c63505b7eae213b5a3"));
        }
    }

    public static void putSize(JSONObject geometryNode) {
        // Any existing width and height on the node are overwritten with the computed size.
        Size size = computeSize(geometryNode);
        try {
            geometryNode.put(StringDecoder.decryptString("0e9467e2177d62fddff4eb5ebd8166ef"), size.width);
            geometryNode.put(StringDecoder.decryptString("0299ebaee5f4bef8832ccb7a83000da9"), size.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putType(JSONObject json, String type) {
        try {
            json.put(StringDecoder.decryptString("a0e940506f9e80a42974abd23489cbf8"), type);
        } catch (JSONException e) {
            HookDispatcher.obfuscate(269, null, new Object[]{
                    StringDecoder.decryptString("54ca023d6de86ce13e54bdd1062595d7aba81042b29a6468f79f11f81d605f8359c93f7bf78e31732c2815b3e3498ca2"),
                    e
            });
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        try {
            // With org.json a null value removes the key, and a non-finite Double makes put throw;
            // that failure is reported with the key placed inside the message.
            json.put(key, value);
        } catch (JSONException e) {
            HookDispatcher.obfuscate(270, null, new Object[]{
                    StringDecoder.decryptString("60583ae4b3319f3e43872f2b201407a1a6b485b9bc76336dea9a1198228ff635bfbb9d35e379599bdb449c8c07d5ee99") +
                            key +
                            StringDecoder.decryptString("b4e8f340c043c1f765bba5992a446c56"),
                    e
            });
        }
    }

    public static void putStringArray(JSONObject json, List<String> values) {
        JSONArray jsonArray = new JSONArray();
        // Entries are copied in list order, and a null list throws NullPointerException before
        // anything is written.
        for (String value : values) {
            jsonArray.put(value);
        }
        try {
            json.put(StringDecoder.decryptString("e7bb5ed0b1bc47d6552f5a70cfdd5fad1886cd11c6c666c7a3bf26d31c45b419"), jsonArray);
        } catch (JSONException e) {
            HookDispatcher.obfuscate(271, null, new Object[]{
                    StringDecoder.decryptString("54ca023d6de86ce13e54bdd1062595d7f482270d70ebd319e73be952cda0404dec24add3328b73b9553b044ed61b332b"),
                    e
            });
        }
    }

    public static void appendJsonItem(JSONObject parent, JSONObject item) {
        JSONArray array;
        try {
            // optJSONArray returns null both for an absent key and for a non-array value, so in
            // the second case the existing value is replaced by a new empty array.
            array = parent.optJSONArray(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"));
            if (array == null) {
                array = new JSONArray();
                parent.put(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"), array);
            }
            // The array is already attached to parent, so appending here updates the parent in
            // place.
            array.put(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean arraysSameLength(JSONArray first, JSONArray second) {
        // Two missing arrays count as equal and one missing array does not; otherwise only the
        // lengths are compared.
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.length() == second.length();
    }

    private static boolean boundsEqual(JSONObject first, JSONObject second) {
        for (String key : boundKeys) {
            // optDouble yields NaN for a missing or non-numeric key, and NaN never equals NaN, so
            // a node lacking any bound never matches another node, not even itself.
            double val1 = first.optDouble(key);
            double val2 = second.optDouble(key);
            if (val1 != val2) {
                return false;
            }
        }
        return true;
    }

    private static boolean typeEqual(JSONObject first, JSONObject second) {
        // A missing type reads as the empty string, so two nodes without one compare equal.
        return first.optString(StringDecoder.decryptString("a0e940506f9e80a42974abd23489cbf8"), "").equals(second.optString(StringDecoder.decryptString("a0e940506f9e80a42974abd23489cbf8"), ""));
    }

    private static boolean itemsEqual(JSONObject first, JSONObject second) {
        JSONArray itemsA = first.optJSONArray(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"));
        JSONArray itemsB = second.optJSONArray(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"));

        // After the both-null case returns, arraysSameLength rejects a one-sided null, so the loop
        // below only runs on two arrays of equal length.
        if (itemsA == null && itemsB == null) {
            return true;
        }
        if (!arraysSameLength(itemsA, itemsB)) {
            return false;
        }

        for (int i = 0; i < itemsA.length(); i++) {
            JSONObject itemA = itemsA.optJSONObject(i);
            JSONObject itemB = itemsB.optJSONObject(i);
            // Children at the same index are passed in pairs to a dispatched comparison; an
            // element that is not an object arrives as null.
            if (!(Boolean) HookDispatcher.obfuscate(272, null, new Object[]{itemA, itemB})) {
                return false;
            }
        }
        return true;
    }

    private static Size computeSize(JSONObject geometryNode) {
        float width = 0f;
        float height = 0f;

        // From API 17 the real display size is read, including system decorations; 1080 by 1920 px
        // at density 3.0 gives 360 by 640.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // If init never supplied a window manager, width and height stay 0.
            if (windowManager != null) {
                Point point = new Point(0, 0);
                Display display = windowManager.getDefaultDisplay();
                display.getRealSize(point);
                width = toDp(point.x);
                height = toDp(point.y);
            }
        } else {
            // Older platforms: use the far edge of the child items
            JSONArray items = geometryNode.optJSONArray(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"));
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        double x = item.optDouble(StringDecoder.decryptString("14f3e5f3e39c9cafc08d0ce12178c3b6"));
                        double y = item.optDouble(StringDecoder.decryptString("86d02ee471a5c6ee5125a63f23835907"));
                        double w = item.optDouble(StringDecoder.decryptString("0e9467e2177d62fddff4eb5ebd8166ef"));
                        double h = item.optDouble(StringDecoder.decryptString("0299ebaee5f4bef8832ccb7a83000da9"));
                        // The far edge is position plus size: children at x 10 with width 100 and
                        // at x 50 with width 80 give width 130. A child missing any of these keys
                        // adds NaN, and Math.max then returns NaN for that dimension.
                        width = Math.max(width, (float) (x + w));
                        height = Math.max(height, (float) (y + h));
                    }
                }
            }
        }

        return new Size(width, height);
    }

    public static boolean isSame(@NonNull JSONObject first, @Nullable JSONObject second) {
        // The first node is checked for null despite its annotation, and two null nodes count as
        // equal.
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }

        // The && chain short-circuits, so each later comparison runs only while every earlier one
        // matched.
        return boundsEqual(first, second) && typeEqual(first, second) && stringArraysEqual(first, second) && itemsEqual(first, second);
    }

    private static boolean stringArraysEqual(JSONObject first, JSONObject second) {
        JSONArray arrayA = first.optJSONArray(StringDecoder.decryptString("e7bb5ed0b1bc47d6552f5a70cfdd5fad1886cd11c6c666c7a3bf26d31c45b419"));
        JSONArray arrayB = second.optJSONArray(StringDecoder.decryptString("e7bb5ed0b1bc47d6552f5a70cfdd5fad1886cd11c6c666c7a3bf26d31c45b419"));

        if (arrayA == null && arrayB == null) {
            return true;
        }
        if (!arraysSameLength(arrayA, arrayB)) {
            return false;
        }

        for (int i = 0; i < arrayA.length(); i++) {
            // Elements are compared as text: optString converts non-string values, and missing
            // entries read as the empty string.
            String val1 = arrayA.optString(i, "");
            String val2 = arrayB.optString(i, "");
            if (!val1.equals(val2)) {
                return false;
            }
        }

        return true;
    }
}
