/*
 * Wraps one NativeAdSession and turns each control call into an event published through the
 * AnimationBridge that HookDispatcher returns for that session. create runs five HookDispatcher
 * calls on the session, builds the controller and registers it with the bridge through
 * attachController. Most methods pass the session to HookDispatcher and then publish a named event
 * with no data. animateAlpha and animateScale first range-check their arguments, then fill a
 * JSONObject and publish it with the event.
 */
package app.animation.core.wrap;

import org.json.JSONObject;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;
import app.adsession.NativeAdSession;
import app.adsession.ViewAnimation;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

@SuppressWarnings("unused")
public final class AnimationController {

    private final NativeAdSession session;
    private NativeAdSession fadeOut;
    private NativeAdSession pulse;
    private NativeAdSession fadeIn;

    /**
     * Private; the only construction path is create, which attaches the new controller to the
     * session's bridge before handing it out.
     */
    private AnimationController(NativeAdSession session) {
        this.session = session;
    }

    /**
     * The cast throws ClassCastException unless `viewAnimation` is a NativeAdSession, such as one
     * from ViewAnimation.create.
     */
    public static AnimationController create(ViewAnimation viewAnimation) {
        NativeAdSession session = (NativeAdSession) viewAnimation;
        HookDispatcher.obfuscate(135, null, new Object[]{viewAnimation, StringDecoder.decryptString("7867d56dcf8b120555fdd73fc323013dc365367d5ac124939f22ace4f6a016d0")});
        HookDispatcher.obfuscate(136, null, new Object[]{session});
        HookDispatcher.obfuscate(137, null, new Object[]{session});
        HookDispatcher.obfuscate(138, null, new Object[]{session});
        HookDispatcher.obfuscate(139, null, new Object[]{session});
        // The controller is built only after the five calls above complete, and it is registered
        // with the bridge before create returns it.
        AnimationController controller = new AnimationController(session);
        ((AnimationBridge) HookDispatcher.obfuscate(140, session, null)).attachController(controller);
        return controller;
    }

    /**
     * Accepts 0.0 through 1.0 inclusive. For example, 0.5 and 1.0 pass, while 1.01 or -0.1 throw
     * IllegalArgumentException.
     */
    private void validateFraction(float value) {
        if ((value < 0.0f) || (value > 1.0f)) {
            throw new IllegalArgumentException(StringDecoder.decryptString("7ca4cb6094ccd102369060b4a74fb09e4a287e07cc8f9370de1afbad125d7323"));
        }
    }

    /**
     * Rejects zero and negative values, so 0.0 throws while 0.001 passes; there is no upper bound.
     */
    private void validatePositive(float value) {
        if (value <= 0.0f) {
            throw new IllegalArgumentException(StringDecoder.decryptString("a34fea4c22e348a4c7a40602652305d63fe216c9a47481a79f14d51ced24890c"));
        }
    }

    /**
     * Publishes a data-free event after a HookDispatcher call with the session. The bridge is
     * fetched on each call rather than kept in a field.
     */
    public void start() {
        HookDispatcher.obfuscate(141, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(142, session, null)).publishEvent(StringDecoder.decryptString("35210375d46a3ade7ace6374ba957e7f"));
    }

    public void animateAlpha(float value) {
        // Validation runs before any HookDispatcher call or JSON work, so a bad value throws with
        // nothing published.
        validateFraction(value);
        HookDispatcher.obfuscate(143, null, new Object[]{session});
        JSONObject params = new JSONObject();
        HookDispatcher.obfuscate(144, null, new Object[]{params, StringDecoder.decryptString("7982dcd57d9edbcbb9a18f0b7666598ca0b0b9c6456acdbf0859e4c57d14a3ca"), value});
        // The second value comes from nested HookDispatcher calls and is cast from Object, which
        // requires it to be a Float. It is stored under a second key beside the caller's value.
        float interpolated = (float) HookDispatcher.obfuscate(146, HookDispatcher.obfuscate(145, null, null), null);
        HookDispatcher.obfuscate(147, null, new Object[]{params, StringDecoder.decryptString("f305349088bcb8e43a8ec17448ee1bc9"), interpolated});
        ((AnimationBridge) HookDispatcher.obfuscate(148, session, null)).publishEventWithParams(StringDecoder.decryptString("7829abcdf35a17ffba4c5ff4176b5174"), params);
    }

    /**
     * Both checks run before anything is sent. (2.0, 0.5) passes, while (0.0, 0.5) throws on
     * duration first.
     */
    public void animateScale(float duration, float scale) {
        validatePositive(duration);
        validateFraction(scale);
        HookDispatcher.obfuscate(149, null, new Object[]{session});
        JSONObject params = new JSONObject();
        // params ends with three entries: the duration, the scale under the same key animateAlpha
        // uses for its value, and the computed float.
        HookDispatcher.obfuscate(150, null, new Object[]{params, StringDecoder.decryptString("2acf40b58e917839a8704540de05c86b"), duration});
        HookDispatcher.obfuscate(151, null, new Object[]{params, StringDecoder.decryptString("7982dcd57d9edbcbb9a18f0b7666598ca0b0b9c6456acdbf0859e4c57d14a3ca"), scale});
        float interpolated = (float) HookDispatcher.obfuscate(153, HookDispatcher.obfuscate(152, null, null), null);
        HookDispatcher.obfuscate(154, null, new Object[]{params, StringDecoder.decryptString("f305349088bcb8e43a8ec17448ee1bc9"), interpolated});
        ((AnimationBridge) HookDispatcher.obfuscate(155, session, null)).publishEventWithParams(StringDecoder.decryptString("61ca67f40476c64aea74fd166d5015d6"), params);
    }

    /**
     * Follows the same pattern as start with a different event string; these methods keep no state
     * and do not check whether start ran earlier.
     */
    public void pause() {
        HookDispatcher.obfuscate(156, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(157, session, null)).publishEvent(StringDecoder.decryptString("425c352692fec9bbaae533ee7c3dbd4c"));
    }

    public void resume() {
        HookDispatcher.obfuscate(158, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(159, session, null)).publishEvent(StringDecoder.decryptString("23ffb4c458e4a9590d861c9009b72830"));
    }

    public void cancel() {
        HookDispatcher.obfuscate(160, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(161, session, null)).publishEvent(StringDecoder.decryptString("6239baed3a6d04145f047cd5f75951d3"));
    }

    public void reverse() {
        HookDispatcher.obfuscate(162, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(163, session, null)).publishEvent(StringDecoder.decryptString("9814b75a375c1ed7398f48e072a7cee2"));
    }

    public void restart() {
        HookDispatcher.obfuscate(164, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(165, session, null)).publishEvent(StringDecoder.decryptString("0278e2d3eb688ac2b42fe55f48df4717"));
    }

    public void finish() {
        HookDispatcher.obfuscate(166, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(167, session, null)).publishEvent(StringDecoder.decryptString("13ee91ff56363b9419ece6287a1df77f"));
    }

    /**
     * The controller stays usable afterwards, since nothing here marks it finished or detaches it
     * from the bridge.
     */
    public void reset() {
        HookDispatcher.obfuscate(168, null, new Object[]{session});
        ((AnimationBridge) HookDispatcher.obfuscate(169, session, null)).publishEvent(StringDecoder.decryptString("a6c44b80cecb8d085c1f2b6e5469dc98"));
    }
}
