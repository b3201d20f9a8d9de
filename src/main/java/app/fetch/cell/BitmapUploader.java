/*
 * Compresses a bitmap to JPEG at quality 100 and sends the bytes as the body of a request to the
 * given URL. It returns true only when the response code is in the 2xx range. Any Throwable along
 * the way is swallowed and turns into false. On both the success path and the failure path, the
 * byte buffer is closed and the connection is disconnected before returning.
 */
package app.fetch.cell;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.TypeCastException;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

public final class BitmapUploader {
  public static final boolean uploadBitmap(@NotNull Bitmap bitmap, @NotNull String urlString) {
    boolean success;
    HookDispatcher.obfuscate(850, null, new Object[]{bitmap, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    HookDispatcher.obfuscate(851, null, new Object[]{urlString, StringDecoder.decryptString("d6d3239b94b6a3457b972ce1bbeeef1b")});
    // Both start as null so the catch block can tell how far setup got before a failure and
    // release only what exists.
    HttpURLConnection httpUrlConnection = null;
    ByteArrayOutputStream byteArrayOutputStream = null;
    try {
      URL url = new URL(urlString);
      URLConnection openConnection = url.openConnection();
      if (openConnection != null) {
        httpUrlConnection = (HttpURLConnection) openConnection;
        httpUrlConnection.setDoOutput(true);
        httpUrlConnection.setRequestMethod(StringDecoder.decryptString("f38650b94e1a1e52bc846adebf727abd"));
        httpUrlConnection.setRequestProperty(StringDecoder.decryptString("0217c81c4826dae7b3c7f04d3c9fe9de"), StringDecoder.decryptString("0452ca893f219104ba582c7ec353cf26"));
        byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Fixed-length streaming sends the body without buffering it again, and it requires
        // exactly byteArray.length bytes to be written before the response is read.
        httpUrlConnection.setFixedLengthStreamingMode(byteArray.length);
        httpUrlConnection.getOutputStream().write(byteArray);
        httpUrlConnection.getOutputStream().flush();
        int responseCode = httpUrlConnection.getResponseCode();
        // For example, 200 and 204 give true, while 302, 404 or 500 give false.
        success = 200 <= responseCode && 299 >= responseCode;
        try {
          byteArrayOutputStream.close();
        } catch (Throwable closeError) {
          // A failure while closing is only logged, so the success value already computed is still
          // returned.
          Log.e(bitmap.getClass().getCanonicalName(), StringDecoder.decryptString("7804132594c5202017c71a057a18e6fc1f1e9e0ad24c1d798c19288e9e18bedf"), closeError);
        }
        if (httpUrlConnection != null) {
          httpUrlConnection.disconnect();
        }
        return success;
      }
      // Reached only when openConnection returned null; the catch below absorbs this exception, so
      // the caller just sees false.
      throw new TypeCastException(StringDecoder.decryptString("f2900bfe2a8af5df5bc5065d51cac0c77b9bda19b4cc11b38950c386f6c4ca248d646cb226e0d87673f34f5388473c5ee59e9de3ebc22e2afbb55fe984dda4c8"));
    } catch (Throwable ignored) {
      if (byteArrayOutputStream != null) {
        try {
          byteArrayOutputStream.close();
        } catch (Throwable closeError) {
          Log.e(bitmap.getClass().getCanonicalName(), StringDecoder.decryptString("7804132594c5202017c71a057a18e6fc1f1e9e0ad24c1d798c19288e9e18bedf"), closeError);
        }
      }
      if (httpUrlConnection != null) {
        httpUrlConnection.disconnect();
      }
      return false;
    }
  }
}
