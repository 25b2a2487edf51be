/*
 * Reports the mobile network code for the MNC parameter: the digits after the three-digit country
 * code in the telephony network operator string, or the resource Configuration.mnc when that
 * string is too short.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class MncCollector extends PrimaryNormalProperty {
    @NonNull
    public final Context context;
    public final TelephonyManager telephonyManager;

    public MncCollector(@NonNull Context context, TelephonyManager telephonyManager) {
        super(ParameterType.MNC);
        this.telephonyManager = telephonyManager;
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable evaluate() throws FingerprintException {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager == null) {
            throw new InfoUnavailableException("mTelephonyManager == null");
        }
        // With no SIM inserted, evaluate throws instead of returning a value.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            throw new InfoUnavailableException("Sim card is not inserted");
        }

        String networkOperator = telephonyManager.getNetworkOperator();
        // An all-zero operator is returned as the literal "00" rather than parsed, which would
        // give "0".
        if (networkOperator.equals("00000")) {
            return "00";
        }

        try {
            // Example: operator "25001" gives substring "01", parsed to 1 and returned as "1"; an
            // empty or three-character string uses Configuration.mnc; a parse error becomes
            // InfoUnavailableException.
            return String.valueOf((!networkOperator.isEmpty() && networkOperator.length() > 3)
                    ? Integer.parseInt(networkOperator.substring(3)) : this.context.getResources().getConfiguration().mnc);
        } catch (Exception e) {
           throw new InfoUnavailableException(e.getMessage());
        }
    }
}
