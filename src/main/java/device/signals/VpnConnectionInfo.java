/*
 * Reports true when the active network's capabilities include VPN transport. It reports false
 * otherwise, including when the connectivity service or the capabilities are null.
 */
package device.signals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Collector that detects whether the device is connected through a VPN.
 *
 * <p>The value is a boolean flag based on active network capabilities.</p>
 */
public final class VpnConnectionInfo extends InfoCollector {
    @NonNull
    public final Context context;

    public VpnConnectionInfo(@NonNull Context context) {
        super(zone.bi.mobile.fingerprint.api.InfoType.VpnConnection);
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isVpnConnected = false;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // Capabilities are read fresh on each getValue call from the network that is active at
            // that moment. The flag therefore reflects only the current default network, not other
            // connected networks.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                isVpnConnected = true;
            }
        }
        // Returned as a boxed Boolean, which satisfies Serializable.
        return isVpnConnected;
    }
}
