/*
 * Takes a one-time snapshot of network state at construction and reduces it to a connection name.
 * A connected mobile network yields its subtype name, connected Wi-Fi yields its type name, and
 * anything else yields an empty string. The constructor fetches the network info through
 * dispatcher calls and derives the connected, wifi and mobile flags from it. It then picks the
 * name from those flags. getConnectionName only returns that fixed value.
 */
package app.fetch.cell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkStatus {

    private boolean cachedDataEnabled;
    private boolean wifiConnectedFlag;
    private boolean wifiRoaming;
    private boolean mobileAvailable;
    private boolean connectedTertiary;
    private boolean mobileRoaming;
    private final NetworkInfo networkInfo;
    private boolean mobileActive;
    private boolean connectedSecondary;
    private boolean connectedQuaternary;
    @NotNull
    private String cachedTypeName;
    private boolean wifiActive;
    private final Context context;
    private boolean wifiAvailable;
    private final boolean wifi;
    private final String connectionName;
    private final boolean mobile;
    private Context cachedContext;
    private Context hostContext;
    private final boolean connected;
    private NetworkInfo cachedNetworkInfo;
    @Nullable
    private NetworkInfo activeNetworkInfo;
    @NotNull
    private Context annotatedContext;
    private String pendingTypeName;

    public NetworkStatus(@NotNull Context context) {
        HookDispatcher.obfuscate(857, null,
                new Object[]{context, StringDecoder.decryptString("4d0ea22b02ec7487300aa406d079506d")});
        this.context = context;
        // The network info is only read when the dispatcher check on the context passes.
        this.networkInfo = ((Boolean) HookDispatcher.obfuscate(858, null,
                new Object[]{this.context,
                StringDecoder.decryptString("85410898312a3000fe768a1fded8c0a778b530701b6f663d56470f76a750443163be7d089bc59da5e2e1e01f487c3c3b")}))
                ? (NetworkInfo) HookDispatcher.obfuscate(9,
                HookDispatcher.obfuscate(859, null, new Object[]{this.context}), null)
                : null;
        // A null info counts as not connected, so a missing network never throws here.
        this.connected = this.networkInfo != null && this.networkInfo.isConnected();
        // Both flags need a connected network, so at most one of them is true.
        this.wifi = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        this.mobile = this.networkInfo != null && this.connected && this.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        String name = null;
        // Mobile is tested before Wi-Fi; for example, a connected mobile network whose subtype is
        // LTE yields "LTE" rather than its type name.
        if (this.mobile) {
            name = this.networkInfo != null ? this.networkInfo.getSubtypeName() : null;
        } else if (this.wifi) {
            name = this.networkInfo != null ? this.networkInfo.getTypeName() : null;
        }
        // A null name from either branch, or neither flag being set, becomes an empty string, so
        // the name is never null.
        this.connectionName = name != null ? name : "";
    }

    @NotNull
    public final String getConnectionName() {
        // Returns the value fixed at construction; a later network change is not seen until a new
        // instance is built.
        return this.connectionName;
    }
}
