package app.ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {

    /**
     * Each value carries its index plus a terminator, e.g. values("a")[2] is "a2;". The terminator
     * stops "a1;" from matching inside "a12;" in the toString checks.
     */
    private static String[] values(String prefix) {
        String[] values = new String[21];
        for (int i = 0; i < values.length; i++) {
            values[i] = prefix + i + ";";
        }
        return values;
    }

    private static AdRequestInfo info(String[] v) {
        return new AdRequestInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
    }

    /**
     * Mask bit i set means field i keeps its value from source and the passed v[i] is ignored. The
     * last argument is always null here.
     */
    private static AdRequestInfo copy(AdRequestInfo source, String[] v, int mask) {
        return AdRequestInfo.copyWithDefaults(source, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], mask, null);
    }

    @Test
    public void adRequestInfoComparesAndCopiesEveryField() {
        String[] a = values("a");
        String[] b = values("b");
        AdRequestInfo source = info(a);
        assertEquals(info(a), source);
        assertEquals(info(a).hashCode(), source.hashCode());
        // For each field, bit i alone keeps only that field from source. All 21 bits except i
        // yields a copy that differs from source in field i only, which must change equals.
        for (int i = 0; i < 21; i++) {
            String[] expected = b.clone();
            expected[i] = a[i];
            assertEquals(info(expected), copy(source, b, 1 << i));
            // For i = 0 the mask is 2097151 & ~1 = 2097150.
            AdRequestInfo oneDiffers = copy(source, b, ((1 << 21) - 1) & ~(1 << i));
            assertNotEquals(source, oneDiffers);
            // Unequal hashes hold for these values, although the hashCode contract does not
            // require them.
            assertNotEquals(source.hashCode(), oneDiffers.hashCode());
            assertTrue(source.toString().contains(a[i]));
        }

        // The setter mutates in place, so source no longer equals a fresh info(a). Null is
        // rejected with IllegalArgumentException.
        source.setPublisherId(b[20]);
        assertEquals(b[20], source.getPublisherId());
        assertNotEquals(info(a), source);
        assertThrows(IllegalArgumentException.class, () -> source.setPublisherId(null));
    }

    /**
     * This list order fixes which mask bit belongs to which field: bit 0 is the instance id, bit 8
     * the metadata.
     */
    private static List<Object> fields(PageSession s) {
        return List.of(s.getInstanceId(), s.getNumOfRedirect(), s.getSessionTime(), s.getRedirectUrls(),
                s.getLastUrl(), s.getLastHtml(), s.getLastImage(), s.getPublisherId(), s.getMetaData());
    }

    @Test
    public void pageSessionComparesCopiesAndRejectsNulls() {
        RedirectInfo redirect = new RedirectInfo("https://r.test", 5L, 302, List.of("c=1"));
        PageSession a = new PageSession("id", 1, 2L, List.of(redirect), "url", "html", "img", "pub", "meta");
        PageSession b = new PageSession("id2", 33, 444L, List.of(), "url2", "html2", "img2", "pub2", "meta2");
        assertEquals(a, a.copy("id", 1, 2L, List.of(redirect), "url", "html", "img", "pub", "meta"));
        assertEquals(a.hashCode(), a.copy("id", 1, 2L, List.of(redirect), "url", "html", "img", "pub", "meta").hashCode());
        // 511 sets all nine bits. Clearing bit i takes every field except i from the passed
        // values.
        for (int i = 0; i < 9; i++) {
            PageSession copy = PageSession.copyWithDefaults(a, "id2", 33, 444L, List.of(), "url2", "html2", "img2",
                    "pub2", "meta2", 1 << i, null);
            List<Object> expected = new ArrayList<>(fields(b));
            expected.set(i, fields(a).get(i));
            assertEquals(expected, fields(copy));
            assertNotEquals(a, PageSession.copyWithDefaults(a, "id2", 33, 444L, List.of(), "url2", "html2", "img2",
                    "pub2", "meta2", 511 & ~(1 << i), null));
            // String.valueOf also covers the non-string fields, such as 2L and the redirect list.
            assertTrue(a.toString().contains(String.valueOf(fields(a).get(i))));
        }

        assertThrows(IllegalArgumentException.class,
                () -> new PageSession(null, 1, 2L, List.of(), "url", "html", "img", "pub", "meta"));
        assertThrows(IllegalArgumentException.class,
                () -> a.copy("id", 1, 2L, List.of(), "url", "html", "img", "pub", null));
        assertThrows(IllegalArgumentException.class, () -> PageSession.copyWithDefaults(a, null, 1, 2L, List.of(),
                "url", "html", "img", "pub", "meta", 0, null));
    }

    @Test
    public void redirectInfoComparesCopiesAndRejectsNulls() {
        RedirectInfo a = new RedirectInfo("https://r.test", 5L, 302, List.of("c=1"));
        RedirectInfo b = new RedirectInfo("https://other.test", 6L, 200, List.of());
        assertEquals(a, a.copy("https://r.test", 5L, 302, List.of("c=1")));
        assertEquals(a.hashCode(), a.copy("https://r.test", 5L, 302, List.of("c=1")).hashCode());
        List<Object> fieldsA = List.of(a.getUrl(), a.getLoadTime(), a.getResponse(), a.getCookies());
        List<Object> fieldsB = List.of(b.getUrl(), b.getLoadTime(), b.getResponse(), b.getCookies());
        // 15 sets all four bits, one per field in the order of fieldsA.
        for (int i = 0; i < 4; i++) {
            RedirectInfo copy = RedirectInfo.copyWithDefaults(a, b.getUrl(), 6L, 200, List.of(), 1 << i, null);
            List<Object> expected = new ArrayList<>(fieldsB);
            expected.set(i, fieldsA.get(i));
            assertEquals(expected, List.of(copy.getUrl(), copy.getLoadTime(), copy.getResponse(), copy.getCookies()));
            assertNotEquals(a, RedirectInfo.copyWithDefaults(a, b.getUrl(), 6L, 200, List.of(), 15 & ~(1 << i), null));
            assertTrue(a.toString().contains(String.valueOf(fieldsA.get(i))));
        }

        assertThrows(IllegalArgumentException.class, () -> new RedirectInfo(null, 5L, 302, List.of()));
        assertThrows(IllegalArgumentException.class, () -> a.copy("https://r.test", 5L, 302, null));
    }
}
