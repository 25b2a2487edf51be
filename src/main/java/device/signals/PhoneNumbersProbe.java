/*
 * Maps each active subscription's 1-based position to its phone number. Numbers are collected only
 * on API 28 and above and only when there are at least two active subscriptions. In every other
 * case the map is empty. A missing READ_PHONE_STATE permission throws PermissionDeniedException,
 * but only when the subscription service exists.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class PhoneNumbersProbe extends InfoCollector {

    @NonNull
    public final Context context;

    public PhoneNumbersProbe(@NonNull final Context context) {
        super(FingerprintParameter.PhoneNumbers);
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        // Below API 28 an empty map is returned without any permission check.
        if (Build.VERSION.SDK_INT < 28) {
            return new SerializableMap();
        }

        // Return a map with {Subscription Index, Ph.No.}.
        final SerializableMap result = new SerializableMap();
        final Context context = this.context;
        final SubscriptionManager sm = (SubscriptionManager) context
                .getSystemService("telephony_subscription_service");
        // Without a subscription service the empty map is returned and permission is never
        // checked.
        if (sm != null) {
            if (!PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                throw new PermissionDeniedException(PermissionName.READ_PHONE_STATE);
            }

            final List<SubscriptionInfo> sis = sm.getActiveSubscriptionInfoList();
            // A single SIM gives an empty map; two subscriptions give {"1": first number, "2":
            // second number}.
            if (sis != null && sis.size() >= 2) {
                int index = 0;
                for (final SubscriptionInfo si : sis) {
                    // The index is incremented before the put, so keys start at "1".
                    index++;
                    result.put(String.valueOf(index), si.getNumber());
                }
            }
        }
        return result;
    }
}
