/*
 * Reports Boolean.TRUE for whatever parameter it is built with, touching no device state, so
 * collect never throws.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class AlwaysTrueProbe extends InfoCollector {

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        return Boolean.TRUE;
    }

    public AlwaysTrueProbe(FingerprintParameter sourceId) {
        super(sourceId);
    }

}
