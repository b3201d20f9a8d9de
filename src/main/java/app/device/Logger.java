/*
 * logError writes to the Android error log under a decoded tag, and only when an exception is
 * given; a null exception logs nothing.
 */
package app.device;

import android.util.Log;

import guard.strings.StringDecoder;

public final class Logger {

  public static void log(final String message) {}
  
  public static void logError(final String message, final Exception ex) {
    if (ex != null) {
      Log.e(StringDecoder.decryptString("db8cc5868258cdf3fdb0297bc359bfd7"), message, ex);
    }
  }
}
