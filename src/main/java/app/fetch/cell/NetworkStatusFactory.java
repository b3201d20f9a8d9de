/*
 * Obtains the connectivity service from a context and builds fresh NetworkStatus snapshots. Each
 * method first passes the context with a decoded string to the dispatcher.
 */
package app.fetch.cell;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.TypeCastException;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;

public final class NetworkStatusFactory {
  @NotNull
  public static final ConnectivityManager getConnectivityManager(@NotNull Context context) {
    HookDispatcher.obfuscate(855, null, new Object[]{context, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    Object systemService = context.getSystemService(StringDecoder.decryptString("a0b7a783ccc3217ee8007ec9d112d17d"));
    if (systemService != null) {
      return (ConnectivityManager) systemService;
    }
    // A null service lookup is reported as a TypeCastException instead of a null return, which
    // keeps the non-null return contract.
    throw new TypeCastException(StringDecoder.decryptString("f2900bfe2a8af5df5bc5065d51cac0c77b9bda19b4cc11b38950c386f6c4ca2476dc177b13b44f8470eb5487fafaef614f0dbcae2278dcf69555035e57a736b4f0132424bdc72c42956ffb276a807dd8"));
  }

  @NotNull
  public static final NetworkStatus createNetworkStatus(@NotNull Context context) {
    HookDispatcher.obfuscate(856, null, new Object[]{context, StringDecoder.decryptString("c7db08efbbaa37068527fc4d6a6259cb")});
    // Each call builds a new instance, so the result reflects the network at the moment of this
    // call.
    return new NetworkStatus(context);
  }
}
