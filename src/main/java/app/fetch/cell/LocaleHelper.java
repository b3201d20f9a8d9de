/*
 * Returns the primary locale of a configuration: on API 24 (N) and later, the first entry of its
 * locale list; before that, its single locale field.
 */
package app.fetch.cell;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

public final class LocaleHelper {
  public static final Locale getLocale(@NotNull Configuration configuration) {
    HookDispatcher.obfuscate(852, null, new Object[]{configuration, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
  }
}
