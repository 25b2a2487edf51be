package device.signals;

import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

/**
 * Utility helper for counting SIM cards that are present.
 *
 * <p>
 * A SIM is counted when its state is one of {PIN_REQUIRED, PUK_REQUIRED,
 * NETWORK_LOCKED, or READY}.
 * </p>
 */
public final class SimCounter {

    /**
     * Counts SIM cards for the provided {@link TelephonyManager}.
     *
     * <p>
     * Uses modern modem count when available (API 30+), falling back to legacy
     * phone count otherwise.
     * </p>
     */
    public static int countActiveSims(@NonNull TelephonyManager telephonyManager) {
        int modemCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            modemCount = telephonyManager.getSupportedModemCount();
        } else {
            //noinspection deprecation
            modemCount = telephonyManager.getPhoneCount();
        }

        int activeCount = 0;
        for (int i = 0; i < modemCount; i++) {
            int simState = telephonyManager.getSimState(i);
            if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED
                    || simState == TelephonyManager.SIM_STATE_READY) {
                activeCount++;
            }
        }
        return activeCount;
    }
}
