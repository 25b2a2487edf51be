package device.signals;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Collector that provides the current device model.
 *
 * <p>The value is encoded from {@link Build#MODEL}.</p>
 */
public final class DeviceModelInfo extends InfoCollector {
    /**
     * Creates a collector for the provided info type.
     *
     * @param infoType collected info type
     */
    public DeviceModelInfo(zone.bi.mobile.fingerprint.api.InfoType infoType) {
        super(infoType);
    }

    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        return StringEncoder.encode(Build.MODEL);
    }
}
