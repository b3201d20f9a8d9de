/*
 * Guard checks that throw before an ad session operation proceeds. Argument checks throw
 * IllegalArgumentException, and session-state checks throw IllegalStateException with a decoded
 * message. Most state checks read a Boolean from a dispatched call given the session and compare
 * it with the required value. Two others read an AnimationBridge and require its session bridge or
 * controller to be unset.
 */
package app.device;

import android.text.TextUtils;

import app.adsession.Mode;
import app.adsession.NativeAdSession;

import sdk.measurement.library.shared.core.publisher.AnimationBridge;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public class Preconditions {

  public static void checkFeatureEnabled() {
    // The Boolean is unboxed for the comparison, so a null result from the dispatched call throws
    // NullPointerException rather than the IllegalStateException.
    if ((Boolean) HookDispatcher.obfuscate(273, null, null) != true) {
      throw new IllegalStateException(StringDecoder.decryptString("9b0dbb5b98f9bb15880e8a57a367a48bbe8fe87c7217d4f92d60a7d13068533e61c37e8def6eae434d827ae9efedf36e"));
    }
  }

  public static void checkNotNull(final Object value, final String message) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * A null string fails with a NullPointerException instead of the caller's message. A length
   * equal to maxLength is allowed.
   */
  public static void checkMaxLength(final String value, final int maxLength, final String message) {
    if (value.length() > maxLength) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkNotEmpty(final String value, final String message) {
    // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one throws.
    if (TextUtils.isEmpty(value)) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkNotMode(final Mode mode) {
    // The mode is dereferenced, so a null mode throws NullPointerException; among non-null modes
    // only Mode.NONE is rejected.
    if (mode.equals(Mode.NONE)) {
      throw new IllegalArgumentException(StringDecoder.decryptString("f3a166e56201e7b47dffd8455f0e0cbfba559d3ce9266f66973efb3b40a8bf39"));
    }
  }

  public static void checkNotStarted(final NativeAdSession nativeAdSession) {
    // Passes only when the dispatched lookup for this session reports false; true means the check
    // fails.
    if ((Boolean) HookDispatcher.obfuscate(274, nativeAdSession, null) != false) {
      throw new IllegalStateException(StringDecoder.decryptString("c6c8173a7ddb9d7e53bb70ae0a528d6774755263166e798355a6406c3ca9aec8"));
    }
  }

  private static void checkStarted(final NativeAdSession nativeAdSession) {
    // Being private, this is reached only through checkStartedAndNotStopped, and it passes only
    // when its lookup reports true.
    if ((Boolean) HookDispatcher.obfuscate(281, nativeAdSession, null) != true) {
      throw new IllegalStateException(StringDecoder.decryptString("f1d0ff339fe8fcb24b35fb53ed0e49f5fb75e467738121519aac22162288850b"));
    }
  }

  /**
   * The start is checked first, so a session that never started throws before the dispatched
   * stop check runs.
   */
  public static void checkStartedAndNotStopped(final NativeAdSession nativeAdSession) {
    checkStarted(nativeAdSession);
    HookDispatcher.obfuscate(276, null, new Object[] { nativeAdSession });
  }

  public static void checkNoSessionBridge(final NativeAdSession nativeAdSession) {
    // The dispatched call must return a non-null AnimationBridge, or getSessionBridge throws
    // NullPointerException; a bridge that already holds a session bridge is rejected.
    if (((AnimationBridge) HookDispatcher.obfuscate(277, nativeAdSession, null)).getSessionBridge() != null) {
      throw new IllegalStateException(StringDecoder.decryptString("15ee7398ee60e2ef843268e4663c95f90c601c733b7941c9ec77043dc2c8980a5957fa6cb810b1af0e05e519f4702f83"));
    }
  }

  public static void checkMediaCapable(final NativeAdSession nativeAdSession) {
    // Passes only when this lookup reports true; false throws, and so does a null result when it
    // is unboxed.
    if ((Boolean) HookDispatcher.obfuscate(279, nativeAdSession, null) != true) {
      throw new IllegalStateException(StringDecoder.decryptString("19d64632e2a6c7481d7dd98d07998011e1c03ca33d0c8e606b48028288cbaa3963b2990fe60207df820778d2a1448d7af7810edc93929af8e7a3121a2002ad48"));
    }
  }

  public static void checkNotStopped(final NativeAdSession nativeAdSession) {
    // The inverse test of checkIsReady: this passes only when the lookup for this session reports
    // false.
    if ((Boolean) HookDispatcher.obfuscate(275, nativeAdSession, null) != false) {
      throw new IllegalStateException(StringDecoder.decryptString("03235c11f237a58a67d672f4c0f7ecefd8ba391594937ea399b31cc246393c98"));
    }
  }

  public static void checkIsReady(final NativeAdSession nativeAdSession) {
    if ((Boolean) HookDispatcher.obfuscate(280, nativeAdSession, null) != true) {
      throw new IllegalStateException(StringDecoder.decryptString("2f8bc3348dbda6062f9b560358aad0984edb3c41967f0e9548a11637c390b0a53c55339f69fc6ae5b53801995f1c186baba454641130ea3573d4e5f956ab27fa"));
    }
  }

  public static void checkNoController(final NativeAdSession nativeAdSession) {
    // Same shape as checkNoSessionBridge, but it reads the controller from a different
    // dispatched lookup.
    if (((AnimationBridge) HookDispatcher.obfuscate(278, nativeAdSession, null)).getController() != null) {
      throw new IllegalStateException(StringDecoder.decryptString("fb6f127eb74521cb2998d2c8e13a5b40ff37b40ab69277b5615758dd87d77bc40dac72641dfe9e0918e4f3425e58ceb0"));
    }
  }
}
