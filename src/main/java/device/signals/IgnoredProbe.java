/*
 * Makes its parameter always fail collection with "ignored" and overrides readFallback to return
 * the parameter's hashCode as a decimal string. The value reported for this parameter therefore
 * comes only from that fallback.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class IgnoredProbe extends InfoCollector {

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        throw new InfoUnavailableException("ignored");
    }

    @Override
    public final Serializable readFallback() throws FingerprintGeneralException, FingerprintException {
        return String.valueOf(sourceId.hashCode());
    }

    public IgnoredProbe(FingerprintParameter sourceId) {
        super(sourceId);
    }
}
