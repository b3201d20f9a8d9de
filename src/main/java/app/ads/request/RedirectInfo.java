/*
 * Holds one redirect step as an immutable value: a URL, a load time, a response value and a list
 * of cookie strings. PageSession keeps a list of these. The constructor passes the two reference
 * arguments to HookDispatcher and stores all four values. copy checks for nulls, and
 * copyWithDefaults chooses each value from either a source or the arguments by bit flag. equals,
 * hashCode and toString all use the four fields in declaration order.
 */
package app.ads.request;

import java.util.List;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectInfo {
    private final String url;
    private final long loadTime;
    private final int response;
    /**
     * This field is a raw List, returned as List<String> by getCookies and component4. The
     * constructor stores the caller's reference without copying it.
     */
    private final List cookies;
    // The fields below are not used by this class's own code.
    @NotNull
    private String cachedUrl;
    private List cachedCookiesA;
    @NotNull
    private List<String> cachedCookiesB;
    private long cachedLoadTime;
    private int cachedResponse;

    /**
     * loadTime and response are primitives and skip the dispatcher. Fields are set only after both
     * dispatcher calls return.
     */
    public RedirectInfo(@NotNull String url, long loadTime, int response, @NotNull List<String> cookies) {
        // Each argument is handed to the dispatcher together with an encoded string.
        HookDispatcher.obfuscate(768, null, new Object[]{url, StringDecoder.decryptString("d6d3239b94b6a3457b972ce1bbeeef1b")});
        HookDispatcher.obfuscate(769, null, new Object[]{cookies, StringDecoder.decryptString("61febe8bc6cf40c67847255d58ea19ce")});
        this.url = url;
        this.loadTime = loadTime;
        this.response = response;
        this.cookies = cookies;
    }

    // Copy helper: each set bit in defaultFlags keeps the source's current value for that argument.
    @NotNull
    public static RedirectInfo copyWithDefaults(RedirectInfo redirectInfo, String url, long loadTime, int responseCode, List cookies, int defaultFlags, Object marker) {
        // For example, defaultFlags 6 (2 + 4) keeps the source's loadTime and response and takes
        // url and cookies from the arguments.
        url = ((defaultFlags & 1) != 0) ? redirectInfo.url : url;
        loadTime = ((defaultFlags & 2) != 0) ? redirectInfo.loadTime : loadTime;
        responseCode = ((defaultFlags & 4) != 0) ? redirectInfo.response : responseCode;
        cookies = ((defaultFlags & 8) != 0) ? redirectInfo.cookies : cookies;
        // Passing through copy applies its null checks to whichever values were chosen.
        return redirectInfo.copy(url, loadTime, responseCode, cookies);
    }

    /**
     * component1 through component4 follow constructor order.
     */
    @NotNull
    public final String component1() {
        return this.url;
    }

    public final long component2() {
        return this.loadTime;
    }

    public final int component3() {
        return this.response;
    }

    @NotNull
    public final List<String> component4() {
        return this.cookies;
    }

    @NotNull
    public final RedirectInfo copy(@NotNull String url, long loadTime, int responseCode, @NotNull List<String> cookies) {
        // A null url or a null cookies list throws here, before the constructor's dispatcher calls
        // run.
        Intrinsics.checkParameterIsNotNull(url, StringDecoder.decryptString("d6d3239b94b6a3457b972ce1bbeeef1b"));
        Intrinsics.checkParameterIsNotNull(cookies, StringDecoder.decryptString("61febe8bc6cf40c67847255d58ea19ce"));
        return new RedirectInfo(url, loadTime, responseCode, cookies);
    }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true. A null or any type other than RedirectInfo returns false.
        if (this != o) {
            if (o instanceof RedirectInfo) {
                RedirectInfo other = (RedirectInfo) o;
                // Primitive fields are compared with ==. url and cookies go through dispatcher
                // calls whose Boolean results must both be true, and a url mismatch skips the
                // cookies call.
                if ((Boolean) HookDispatcher.obfuscate(770, null, new Object[]{this.url, other.url})
                        && this.loadTime == other.loadTime
                        && this.response == other.response
                        && (Boolean) HookDispatcher.obfuscate(771, null, new Object[]{this.cookies, other.cookies})) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public final List<String> getCookies() {
        return this.cookies;
    }

    public final long getLoadTime() {
        return this.loadTime;
    }

    public final int getResponse() {
        return this.response;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        int result = (this.url != null ? this.url.hashCode() : 0) * 31;
        // loadTime is folded by XORing its two 32-bit halves. For example, 4294967301 becomes 4,
        // which is added before multiplying by 31 and adding response.
        result = ((result + (int) (this.loadTime ^ this.loadTime >>> 32)) * 31 + this.response) * 31;
        return result + (this.cookies != null ? this.cookies.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Decoded pieces are alternated with url, loadTime, response and cookies. The closing
        // piece is the same encoded string that ends PageSession.toString.
        return StringDecoder.decryptString("6ade75ffe07c30d86fb56772cd4dff035a3f832f8afc84726f52f4c8e9374caf") + this.url + StringDecoder.decryptString("230eeaf9155d8a84649a5c2d40df1800") + this.loadTime + StringDecoder.decryptString("103f9935c9e279856a81ad0e97563780") + this.response + StringDecoder.decryptString("e39bd160a045a438535a8d623c0acb72") + this.cookies + StringDecoder.decryptString("8a19364fc5f918446540c646e70cbf2e");
    }
}
