/*
 * Returns the SIM subscriber ID from TelephonyManager. It throws AccessibilityException when the
 * manager or the ID is null. Through PermissionAware and Leveled it declares READ_PHONE_STATE and
 * a level of 28. collect itself performs no permission or version check.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class SimSubscriberIdProbe extends InfoCollector implements PermissionAware, Leveled {

    @NonNull
    public final Context context;
    public final TelephonyManager telephonyManager;

    public SimSubscriberIdProbe(@NonNull final Context context,
                                final TelephonyManager telephonyManager) {
        super(FingerprintParameter.SIM_ID);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @NonNull
    @Override
    public final Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public final HashSet<PermissionName> getRequiredPermissions() {
        // A new set is built on each call, so callers may change it without affecting other calls.
        return SetUtils.setOf(PermissionName.READ_PHONE_STATE);
    }

    @Override
    public final int getLevel() {
        // A fixed 28 for every instance.
        return 28;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        final TelephonyManager tel = this.telephonyManager;
        if (tel == null) {
            throw new AccessibilityException("tel == null");
        }

        final String subscriberId = tel.getSubscriberId();
        if (subscriberId == null) {
            throw new AccessibilityException("subscriberId == null");
        }
        return subscriberId;
    }
}
