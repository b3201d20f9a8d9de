/*
 * Holds one page session as an immutable value: an instance id, a redirect count, a session time,
 * a list of RedirectInfo entries, the last URL, HTML and image strings, a publisher id and
 * metadata. The constructor passes each reference argument to HookDispatcher before storing it.
 * Two creation paths lead back to the constructor: copy checks for nulls and then builds a new
 * instance, and copyWithDefaults fills chosen arguments from a source and then calls copy. equals,
 * hashCode and toString read the same nine fields in declaration order.
 */
package app.ads.request;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PageSession {

    /**
     * These nine final fields are set once in the constructor and no method reassigns them; the
     * getters and componentN methods return the stored references as they are.
     */
    private final String instanceId;
    private final int numOfRedirect;
    private final long sessionTime;
    /**
     * This field is a raw List, but getRedirectUrls and component4 return it as
     * List<RedirectInfo>. The constructor stores the caller's list reference itself, so changes
     * the caller later makes through that reference show up here.
     */
    private final List redirectUrls;
    private final String lastUrl;
    private final String lastHtml;
    private final String lastImage;
    private final String publisherId;
    private final String metaData;
    // The fields below are not used by this class's own code.
    @NotNull
    private String cachedInstanceId;
    private int cachedNumOfRedirect;
    private long cachedSessionTime;
    @f(b = ArrayList.class, c = RedirectInfo.class)
    @NotNull
    private List<RedirectInfo> cachedRedirectUrls;
    @NotNull
    private String cachedLastUrlD;
    @NotNull
    private String cachedLastHtmlB;
    @NotNull
    private String cachedLastImageB;
    private String cachedMetaDataA;
    private String cachedMetaDataB;
    private String cachedMetaDataC;
    @NotNull
    private String cachedMetaDataD;
    @NotNull
    private String cachedPublisherId;
    private int cachedNumOfRedirectB;
    private int cachedNumOfRedirectC;
    private String cachedLastUrlA;
    private String cachedLastUrlB;
    private String cachedLastUrlC;
    private String cachedLastHtmlA;
    private String cachedLastImageA;
    private String cachedLastImageC;
    private String cachedLastImageD;
    private long cachedSessionTimeB;
    private long cachedSessionTimeC;
    private long cachedSessionTimeD;

    /**
     * Only the seven reference arguments go to the dispatcher. numOfRedirect and sessionTime are
     * primitives and are stored directly.
     */
    public PageSession(@NotNull String instanceId, int numOfRedirect, long sessionTime, @NotNull List<RedirectInfo> redirectUrls, @NotNull String lastUrl, @NotNull String lastHtml, @NotNull String lastImage, @NotNull String publisherId, @NotNull String metaData) {
        // Each argument is handed to the dispatcher together with an encoded string.
        HookDispatcher.obfuscate(828, null, new Object[]{instanceId, StringDecoder.decryptString("e791f54f2a3dda485e20f8f935cf7632")});
        HookDispatcher.obfuscate(829, null, new Object[]{redirectUrls, StringDecoder.decryptString("23bb186721cf53bc4e4b65a5957a76e1")});
        HookDispatcher.obfuscate(830, null, new Object[]{lastUrl, StringDecoder.decryptString("df9260c57d2ccc8266733ecf8fbf1cd7")});
        HookDispatcher.obfuscate(831, null, new Object[]{lastHtml, StringDecoder.decryptString("1eca96409f3930f21e8a833d193710c5")});
        HookDispatcher.obfuscate(832, null, new Object[]{lastImage, StringDecoder.decryptString("7f0f273052e5bf7289ce8a92eb8467bb")});
        HookDispatcher.obfuscate(833, null, new Object[]{publisherId, StringDecoder.decryptString("3a984c70691dc9e14e0376e4ed57482d")});
        HookDispatcher.obfuscate(834, null, new Object[]{metaData, StringDecoder.decryptString("f6045db88cb37d9baa756e8a361255e8")});

        // Fields are assigned only after all seven dispatcher calls return. If any of those calls
        // throws, no PageSession is produced.
        this.instanceId = instanceId;
        this.numOfRedirect = numOfRedirect;
        this.sessionTime = sessionTime;
        this.redirectUrls = redirectUrls;
        this.lastUrl = lastUrl;
        this.lastHtml = lastHtml;
        this.lastImage = lastImage;
        this.publisherId = publisherId;
        this.metaData = metaData;
    }

    // Copy helper: each set bit in defaultMask keeps the source's current value for that argument.
    @NotNull
    public static PageSession copyWithDefaults(PageSession source, String instanceId, int numOfRedirect, long sessionTime, List redirectUrls, String lastUrl, String lastHtml, String lastImage, String publisherId, String metaData, int defaultMask, Object marker) {
        // Each bit chooses one argument, in parameter order. For example, defaultMask 17 (1 + 16)
        // takes instanceId and lastUrl from source and uses the passed values for the other seven;
        // a mask of 0 uses every passed value.
        instanceId = ((defaultMask & 1) != 0) ? source.instanceId : instanceId;
        numOfRedirect = ((defaultMask & 2) != 0) ? source.numOfRedirect : numOfRedirect;
        sessionTime = ((defaultMask & 4) != 0) ? source.sessionTime : sessionTime;
        redirectUrls = ((defaultMask & 8) != 0) ? source.redirectUrls : redirectUrls;
        lastUrl = ((defaultMask & 16) != 0) ? source.lastUrl : lastUrl;
        lastHtml = ((defaultMask & 32) != 0) ? source.lastHtml : lastHtml;
        lastImage = ((defaultMask & 64) != 0) ? source.lastImage : lastImage;
        publisherId = ((defaultMask & 128) != 0) ? source.publisherId : publisherId;
        metaData = ((defaultMask & 256) != 0) ? source.metaData : metaData;
        // Because the result goes through copy, the chosen values still face its null checks,
        // whether they came from source or from the arguments.
        return source.copy(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage, publisherId, metaData);
    }

    /**
     * component1 through component9 return the fields in constructor order, which allows
     * positional destructuring.
     */
    @NotNull
    public final String component1() {
        return this.instanceId;
    }

    public final int component2() {
        return this.numOfRedirect;
    }

    public final long component3() {
        return this.sessionTime;
    }

    @NotNull
    public final List<RedirectInfo> component4() {
        return this.redirectUrls;
    }

    @NotNull
    public final String component5() {
        return this.lastUrl;
    }

    @NotNull
    public final String component6() {
        return this.lastHtml;
    }

    @NotNull
    public final String component7() {
        return this.lastImage;
    }

    @NotNull
    public final String component8() {
        return this.publisherId;
    }

    @NotNull
    public final String component9() {
        return this.metaData;
    }

    @NotNull
    public final PageSession copy(@NotNull String instanceId, int numOfRedirect, long sessionTime, @NotNull List<RedirectInfo> redirectUrls, @NotNull String lastUrl, @NotNull String lastHtml, @NotNull String lastImage, @NotNull String publisherId, @NotNull String metaData) {
        // Every reference argument is checked before construction, so a null throws here, before
        // any dispatcher call in the constructor runs.
        Intrinsics.checkParameterIsNotNull(instanceId, StringDecoder.decryptString("e791f54f2a3dda485e20f8f935cf7632"));
        Intrinsics.checkParameterIsNotNull(redirectUrls, StringDecoder.decryptString("23bb186721cf53bc4e4b65a5957a76e1"));
        Intrinsics.checkParameterIsNotNull(lastUrl, StringDecoder.decryptString("df9260c57d2ccc8266733ecf8fbf1cd7"));
        Intrinsics.checkParameterIsNotNull(lastHtml, StringDecoder.decryptString("1eca96409f3930f21e8a833d193710c5"));
        Intrinsics.checkParameterIsNotNull(lastImage, StringDecoder.decryptString("7f0f273052e5bf7289ce8a92eb8467bb"));
        Intrinsics.checkParameterIsNotNull(publisherId, StringDecoder.decryptString("3a984c70691dc9e14e0376e4ed57482d"));
        Intrinsics.checkParameterIsNotNull(metaData, StringDecoder.decryptString("f6045db88cb37d9baa756e8a361255e8"));
        return new PageSession(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage, publisherId, metaData);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. A null or any object that is not a PageSession
        // fails the instanceof test and falls through to false.
        if (this != o) {
            if (o instanceof PageSession) {
                PageSession other = (PageSession) o;
                // The && chain short-circuits, so after the first mismatch no later dispatcher
                // comparison runs. Each dispatcher result is cast to Boolean and unboxed before it
                // is tested.
                if ((Boolean) HookDispatcher.obfuscate(835, null, new Object[]{this.instanceId, other.instanceId})
                        && this.numOfRedirect == other.numOfRedirect
                        && this.sessionTime == other.sessionTime
                        && (Boolean) HookDispatcher.obfuscate(836, null, new Object[]{this.redirectUrls, other.redirectUrls})
                        && (Boolean) HookDispatcher.obfuscate(837, null, new Object[]{this.lastUrl, other.lastUrl})
                        && (Boolean) HookDispatcher.obfuscate(838, null, new Object[]{this.lastHtml, other.lastHtml})
                        && (Boolean) HookDispatcher.obfuscate(839, null, new Object[]{this.lastImage, other.lastImage})
                        && (Boolean) HookDispatcher.obfuscate(840, null, new Object[]{this.publisherId, other.publisherId})
                        && (Boolean) HookDispatcher.obfuscate(841, null, new Object[]{this.metaData, other.metaData})) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Each getter returns the same value as its matching componentN method.
     */
    @NotNull
    public final String getInstanceId() {
        return this.instanceId;
    }

    @NotNull
    public final String getLastHtml() {
        return this.lastHtml;
    }

    @NotNull
    public final String getLastImage() {
        return this.lastImage;
    }

    @NotNull
    public final String getLastUrl() {
        return this.lastUrl;
    }

    @NotNull
    public final String getMetaData() {
        return this.metaData;
    }

    public final int getNumOfRedirect() {
        return this.numOfRedirect;
    }

    @NotNull
    public final String getPublisherId() {
        return this.publisherId;
    }

    @NotNull
    public final List<RedirectInfo> getRedirectUrls() {
        return this.redirectUrls;
    }

    public final long getSessionTime() {
        return this.sessionTime;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field. For example, an
        // instanceId hash h and numOfRedirect 2 give (h*31+2)*31 before sessionTime is added. A
        // null field counts as 0.
        int result = ((this.instanceId != null ? this.instanceId.hashCode() : 0) * 31 + this.numOfRedirect) * 31;
        // The long is folded into an int by XORing its high and low halves. For example,
        // sessionTime 4294967301 (2^32+5) becomes 5 XOR 1 = 4.
        result = ((result + (int) (this.sessionTime ^ this.sessionTime >>> 32)) * 31 + (this.redirectUrls != null ? this.redirectUrls.hashCode() : 0)) * 31;
        result = (result + (this.lastUrl != null ? this.lastUrl.hashCode() : 0)) * 31;
        result = (result + (this.lastHtml != null ? this.lastHtml.hashCode() : 0)) * 31;
        result = (result + (this.lastImage != null ? this.lastImage.hashCode() : 0)) * 31;
        result = (result + (this.publisherId != null ? this.publisherId.hashCode() : 0)) * 31;
        // metaData is added last without a further multiply, so the final field contributes with
        // weight 1.
        return result + (this.metaData != null ? this.metaData.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Encoded string pieces are decoded and alternated with the nine field values in
        // declaration order. The list is rendered through its own toString, which includes each
        // RedirectInfo's toString.
        return StringDecoder.decryptString("5f49d5bf82ff1496dda5407dd678c04cb01437e7347962592e5dbe089898fce6") + this.instanceId + StringDecoder.decryptString("2cca0f06899e7e7f1c07f63ef464d76859c93f7bf78e31732c2815b3e3498ca2") + this.numOfRedirect + StringDecoder.decryptString("2bb2f206bf97a2d31bf5a2261bd0f02a") + this.sessionTime + StringDecoder.decryptString("c170089c5bc59d02f20bd232bde336ee") + this.redirectUrls + StringDecoder.decryptString("d6b0cdc24a634ea9c82441692d5f5286") + this.lastUrl + StringDecoder.decryptString("293fe1513a87177dd15c2eb58979a9eb") + this.lastHtml + StringDecoder.decryptString("fd85559caa6b6effc9d2ce068d787e7a") + this.lastImage + StringDecoder.decryptString("731984810b108c7de6360e5f1b1ed18f") + this.publisherId + StringDecoder.decryptString("63d8128948babafef4f8eda216453bba") + this.metaData + StringDecoder.decryptString("8a19364fc5f918446540c646e70cbf2e");
    }
}
