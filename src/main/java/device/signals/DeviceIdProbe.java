/*
 * Reports the telephony device identifier as the HardwareID value. Through PermissionAware and
 * Leveled it declares READ_PHONE_STATE as its required permission and a fixed level of 28. collect
 * throws AccessibilityException when either the manager or the returned id is null, and
 * ProbeErrorReporter logs that at Warning.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.d;

public final class DeviceIdProbe extends InfoCollector implements PermissionAware, Leveled {
    public final TelephonyManager telephonyManager;
    @NonNull
    public final Context context;

    public DeviceIdProbe(@NonNull Context context, TelephonyManager telephonyManager) {
        super(d.HardwareID);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    @NonNull
    public final HashSet getRequiredPermissions() {
        return SetUtils.setOf(new PermissionName[]{PermissionName.READ_PHONE_STATE});
    }

    @Override
    public final int getLevel() {
        return 28;
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager == null) {
            throw new AccessibilityException("tel == null");
        } else {
            // getDeviceId needs READ_PHONE_STATE and returns null when no id is available. A null
            // id is reported as a failure rather than returned.
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId == null) {
                throw new AccessibilityException("deviceId == null");
            } else {
                return deviceId;
            }
        }
    }
}
