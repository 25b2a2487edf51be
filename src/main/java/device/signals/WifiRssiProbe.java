/*
 * Reports the Wi-Fi signal strength of the current connection as a decimal string, so an RSSI of
 * -55 becomes "-55". It throws InfoUnavailableException when there is no WifiManager.
 */
package device.signals;

import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class WifiRssiProbe extends InfoCollector {

    public final WifiManager wifiManager;

    public WifiRssiProbe(final WifiManager wifiManager) {
        super(FingerprintParameter.SignalStrength);
        this.wifiManager = wifiManager;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        final WifiManager wifiManager = this.wifiManager;
        if (wifiManager == null) {
            throw new InfoUnavailableException("mWifiManager == null");
        }

        final int rssi = wifiManager.getConnectionInfo().getRssi();
        return String.valueOf(rssi);
    }
}
