package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import guard.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndScreenInfoTest {

    private static JSONObject tree(int firstX, int secondX) {
        JSONObject root = ScreenInfo.toBoundsJson(0, 0, 300, 300);
        ScreenInfo.putType(root, "root");
        ScreenInfo.putStringArray(root, List.of("a", "b"));
        ScreenInfo.appendJsonItem(root, ScreenInfo.toBoundsJson(firstX, 0, 10, 10));
        ScreenInfo.appendJsonItem(root, ScreenInfo.toBoundsJson(secondX, 0, 10, 10));
        return root;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void boundsAreInDensityIndependentUnits() throws Exception {
        ScreenInfo.init(RuntimeEnvironment.getApplication());
        JSONObject bounds = ScreenInfo.toBoundsJson(300, 150, 600, 90);
        assertEquals(List.of(150.0, 75.0, 300.0, 45.0), values(bounds));
    }

    private static List<Object> values(JSONObject json) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.get(keys.next()));
        }
        return values;
    }

    @Test
    public void sameTreesCompareEqualInOrder() {
        assertTrue(ScreenInfo.isSame(tree(1, 2), tree(1, 2)));
        assertFalse(ScreenInfo.isSame(tree(1, 2), tree(2, 1)));
        assertFalse(ScreenInfo.isSame(tree(1, 2), tree(1, 3)));
        JSONObject otherType = tree(1, 2);
        ScreenInfo.putType(otherType, "leaf");
        assertFalse(ScreenInfo.isSame(tree(1, 2), otherType));
        JSONObject otherStrings = tree(1, 2);
        ScreenInfo.putStringArray(otherStrings, List.of("a"));
        assertFalse(ScreenInfo.isSame(tree(1, 2), otherStrings));
        assertTrue(ScreenInfo.isSame(null, null));
        assertFalse(ScreenInfo.isSame(tree(1, 2), null));
    }

    @Test
    public void itemsStringsTypeAndSizeAreWrittenUnderTheirKeys() throws Exception {
        JSONObject root = tree(1, 2);
        JSONArray items = root.getJSONArray(StringDecoder.decryptString("90a7a565936f061061ecd73a138acf7f"));
        assertEquals(2, items.length());
        assertTrue(ScreenInfo.isSame(ScreenInfo.toBoundsJson(2, 0, 10, 10), items.getJSONObject(1)));
        ScreenInfo.putStringArray(root, List.of("c"));
        assertEquals("[\"c\"]", root.getJSONArray(
                StringDecoder.decryptString("e7bb5ed0b1bc47d6552f5a70cfdd5fad1886cd11c6c666c7a3bf26d31c45b419")).toString());
        assertEquals("root", root.getString(StringDecoder.decryptString("a0e940506f9e80a42974abd23489cbf8")));

        String width = StringDecoder.decryptString("0e9467e2177d62fddff4eb5ebd8166ef");
        ScreenInfo.putSize(root);
        assertEquals(0.0, root.getDouble(width), 0);
        // init looks the window service up under a hidden name, which gives no WindowManager here,
        // so the size stays 0 by 0.
        ScreenInfo.init(RuntimeEnvironment.getApplication());
        ScreenInfo.putSize(root);
        assertEquals(0.0, root.getDouble(width), 0);
    }

    @Test
    public void deviceInfoNamesModelOsAndSdk() throws Exception {
        String model = DeviceInfo.getDeviceModel();
        assertTrue(model.startsWith(Build.MANUFACTURER) && model.endsWith(Build.MODEL));
        assertEquals("35", DeviceInfo.getSdkVersion());
        assertEquals(List.of(model, DeviceInfo.getSdkVersion(), DeviceInfo.getOsName()),
                values(DeviceInfo.getDeviceInfoJson()));
    }
}
