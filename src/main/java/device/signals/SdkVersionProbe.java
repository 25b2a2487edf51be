/*
 * Reports the running device's Android API level as a decimal string, for example "33" on API 33,
 * whatever parameter it is built with.
 */
package device.signals;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class SdkVersionProbe extends InfoCollector {

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public SdkVersionProbe(FingerprintParameter sourceId) {
        super(sourceId);
    }
}
