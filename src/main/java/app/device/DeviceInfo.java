/*
 * Reports device identity strings and a small JSON object describing the device. The model string
 * joins Build's manufacturer and model around a decoded separator. The JSON builder fills three
 * entries, each pairing a decoded key with a value fetched and stored through dispatched calls.
 */
package app.device;

import android.os.Build;

import org.json.JSONObject;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public final class DeviceInfo {
    public static String getDeviceModel() {
        return Build.MANUFACTURER + StringDecoder.decryptString("fb4b5a651b62a28b50cd21aa0cf6f4df") + Build.MODEL;
    }

    public static String getOsName() {
        return StringDecoder.decryptString("393c6c9d83c3e7a0c0bdedd5420e625a");
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        String key = StringDecoder.decryptString("ca0c08fde4c8cd431cf892eb706a1ecb");
        // Each key is decoded first, then one dispatched call supplies the value and a second
        // receives the object, key and value together, so the three entries are added in this
        // fixed order.
        String value = (String) HookDispatcher.obfuscate(262, null, null);

        HookDispatcher.obfuscate(263, null, new Object[]{jsonObject, key, value});

        key = StringDecoder.decryptString("94cf2ea98f20db2d9f5a42a90d903023");
        value = (String) HookDispatcher.obfuscate(264, null, null);

        HookDispatcher.obfuscate(265, null, new Object[]{jsonObject, key, value});

        key = StringDecoder.decryptString("dbdc112b6428aa1e45f4e22b0b1d4a54");
        value = (String) HookDispatcher.obfuscate(266, null, null);

        HookDispatcher.obfuscate(267, null, new Object[]{jsonObject, key, value});

        return jsonObject;
    }

    public static String getSdkVersion() {
        // Returns the API level as decimal text, so level 21 becomes "21".
        return Integer.toString(Build.VERSION.SDK_INT);
    }
}
