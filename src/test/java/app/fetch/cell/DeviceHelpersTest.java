package app.fetch.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

import kotlin.TypeCastException;
import guard.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void availabilityFollowsInstalledPackages() {
        assertTrue(AvailabilityChecker.isAvailable(app, app.getPackageName()));
        assertFalse(AvailabilityChecker.isAvailable(app, "no.such.package"));
        assertThrows(IllegalArgumentException.class, () -> AvailabilityChecker.isAvailable(app, null));
    }

    @Test
    public void localeIsTheConfigurationsFirst() {
        Configuration configuration = app.getResources().getConfiguration();
        assertEquals(configuration.getLocales().get(0), LocaleHelper.getLocale(configuration));
    }

    // The system services are asked for under hidden names, which reach none of them here.
    @Test
    public void networkStatusAndServiceLookups() {
        assertEquals("", NetworkStatusFactory.createNetworkStatus(app).getConnectionName());
        PackageInfo info = new PackageInfo();
        info.packageName = StringDecoder.decryptString(
                "85410898312a3000fe768a1fded8c0a778b530701b6f663d56470f76a750443163be7d089bc59da5e2e1e01f487c3c3b");
        shadowOf(app.getPackageManager()).installPackage(info);
        assertThrows(TypeCastException.class, () -> NetworkStatusFactory.createNetworkStatus(app));

        assertThrows(TypeCastException.class, () -> NetworkStatusFactory.getConnectivityManager(app));
        assertThrows(TypeCastException.class, () -> TelephonyHelper.getTelephonyManager(app));
        assertThrows(TypeCastException.class, () -> TelephonyHelper.getWindowManager(app));
    }

    @Test
    public void bitmapUploadFailsOnAMalformedUrl() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertFalse(BitmapUploader.uploadBitmap(bitmap, "not a url"));
        assertThrows(IllegalArgumentException.class, () -> BitmapUploader.uploadBitmap(null, "not a url"));
    }

    @Test
    public void userAgentComesFromAWebViewOnTheMainThread() throws Exception {
        Thread[] caller = new Thread[1];
        CompletableFuture<String> userAgent = CompletableFuture.supplyAsync(() -> {
            caller[0] = Thread.currentThread();
            return UserAgentProvider.getUserAgent(app);
        });
        // The fetcher offers its answer only to a caller that already waits on the queue.
        while (caller[0] == null || caller[0].getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new WebView(app).getSettings().getUserAgentString(), userAgent.get());
    }
}
