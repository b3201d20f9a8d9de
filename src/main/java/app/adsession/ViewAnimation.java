/*
 * Declares show, hide and view attach/detach operations. Its factory makes three HookDispatcher
 * calls and then returns a NativeAdSession as the concrete implementation.
 */
package app.adsession;

import android.view.View;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public abstract class ViewAnimation {
    public abstract void show();

    public abstract void attachView(View view);

    public abstract void hide();

    public abstract void detachView(View view);

    public static ViewAnimation create(TransitionStep transitionStep, AdSessionContext config) {
        HookDispatcher.obfuscate(170, null, null);
        HookDispatcher.obfuscate(171, null, new Object[]{transitionStep, StringDecoder.decryptString("6af468ee024e16a4ccd99a4d494e6d06df52cd7f679a6d2c8a4a82b0fe54428a")});
        HookDispatcher.obfuscate(172, null, new Object[]{config, StringDecoder.decryptString("05f8a17604dc25a9679249dc4871069d1125f08a2eb5fecc4137cb745ffb7106")});
        // The declared type is ViewAnimation, but AnimationController.create casts it back to
        // NativeAdSession.
        return new NativeAdSession(transitionStep, config);
    }
}
