package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * Collector for SIM-related subscriber metadata.
 *
 * <p>The component collects selected identifiers exposed by {@link TelephonyManager}:</p>
 * <ul>
 * <li>IMEI (when requested)</li>
 * <li>IMSI / subscriber id (when requested)</li>
 * <li>SIM information (subscription ICC id, or SIM serial number when there is no
 * active subscription)</li>
 * </ul>
 *
 * <p>
 * Telephony APIs may throw on restricted devices/permissions; in that case, and
 * for empty values, <code>"-1"</code> is stored.
 * </p>
 */
public final class SubscriberInfo extends InfoCollector {
    public final TelephonyManager telephonyManager;
    @NonNull
    public final HashSet requestedTypes;
    public final Context context;

    public SubscriberInfo(@NonNull HashSet requestedTypes, @NonNull Context context) {
        super(zone.bi.mobile.fingerprint.api.InfoType.PhoneInfo);
        this.telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        this.requestedTypes = requestedTypes;
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap serializableMap =
                new zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap();
        zone.bi.mobile.fingerprint.api.InfoType imeiType = zone.bi.mobile.fingerprint.api.InfoType.IMEI;
        if (requestedTypes.contains(imeiType)) {
            String imei = "-1";
            try {
                if (telephonyManager.getPhoneCount() == 2) {
                    imei = telephonyManager.getImei(0);
                } else {
                    //noinspection deprecation
                    imei = telephonyManager.getImei();
                }
            } catch (Throwable ignored) {
                // Ignore access errors
            }

            serializableMap.put("IMEI", imei == null || imei.isEmpty() ? "-1" : imei);
        }

        if (requestedTypes.contains(zone.bi.mobile.fingerprint.api.InfoType.IMSI)) {
            String imsi = "-1";
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Throwable ignored) {
                // Ignore access errors
            }

            serializableMap.put("IMSI", imsi == null || imsi.isEmpty() ? "-1" : imsi);
        }

        if (requestedTypes.contains(zone.bi.mobile.fingerprint.api.InfoType.SIM)) {
            String simIdentifier = "-1";
            try {
                List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context)
                        .getActiveSubscriptionInfoList();

                if (!subscriptions.isEmpty()) {
                    simIdentifier = subscriptions.get(0).getIccId();
                } else {
                    simIdentifier = telephonyManager.getSimSerialNumber();
                }
            } catch (Throwable ignored) {
                // Ignore access errors
            }

            serializableMap.put("SIM", simIdentifier == null || simIdentifier.isEmpty() ? "-1" : simIdentifier);
        }

        return serializableMap;
    }
}
