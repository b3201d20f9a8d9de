/*
 * Fetches the telephony and window system services from a context and casts each lookup to its
 * manager type. Both methods follow the same steps: a dispatcher call with the context and a
 * decoded string, a lookup by a decoded service name, and a TypeCastException when that lookup
 * returns null.
 */
package app.fetch.cell;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import kotlin.TypeCastException;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

public final class TelephonyHelper {
  @NotNull
  public static final TelephonyManager getTelephonyManager(@NotNull Context context) {
    HookDispatcher.obfuscate(853, null, new Object[]{context, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    Object systemService = context.getSystemService(StringDecoder.decryptString("06b72a8285d71189f7fdf1e522afb8a0"));
    if (systemService != null) {
      return (TelephonyManager) systemService;
    }
    // Throwing rather than returning null keeps the non-null annotation true, so callers must
    // handle this runtime exception whenever the lookup yields nothing.
    throw new TypeCastException(StringDecoder.decryptString("f2900bfe2a8af5df5bc5065d51cac0c77b9bda19b4cc11b38950c386f6c4ca2477e22db676c1b056b3ed3e56e14b82a814783f5f58de0cd749ffd35a8138f8decea18312213471c5631c2b65cca2460a"));
  }

  @NotNull
  public static final WindowManager getWindowManager(@NotNull Context context) {
    HookDispatcher.obfuscate(854, null, new Object[]{context, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    Object systemService = context.getSystemService(StringDecoder.decryptString("6fe71c4cf50ac2c63505b7eae213b5a3"));
    if (systemService != null) {
      return (WindowManager) systemService;
    }
    // Same rule as above: a null window service lookup ends in an exception, never a null return.
    throw new TypeCastException(StringDecoder.decryptString("f2900bfe2a8af5df5bc5065d51cac0c77b9bda19b4cc11b38950c386f6c4ca2406c06bb55d23a0fd54d667b7fb17ef20942f318b6c02bc560638ad6818cd68fe"));
  }
}
