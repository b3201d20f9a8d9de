/*
 * Hands the context and the package name to two dispatcher calls, each paired with a decoded
 * string, then returns whatever c.m0cc175b9 reports for that same pair.
 */
package app.fetch.cell;

import android.content.Context;

import com.startapp.common.a.c;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

public final class AvailabilityChecker {
  public static final boolean isAvailable(@NotNull Context context, @NotNull String packageName) {
    HookDispatcher.obfuscate(873, null, new Object[]{context, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    HookDispatcher.obfuscate(874, null, new Object[]{packageName, StringDecoder.decryptString("cf5fb611974dc691d9220b0b7234485a")});
    return c.m0cc175b9(context, packageName);
  }
}
