package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Collector that provides daylight-saving offset minutes for the current time.
 *
 * <p>If the current date is not within daylight-saving time, the value is <code>0</code>.</p>
 */
public final class DstOffset extends InfoCollector {
    /**
     * Creates a collector for the provided info type.
     *
     * @param infoType collected info type
     */
    public DstOffset(zone.bi.mobile.fingerprint.api.InfoType infoType) {
        super(infoType);
    }

    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        TimeZone timeZone = TimeZone.getDefault();
        long dstMinutes = 0;
        Date now = new Date();
        if (timeZone.inDaylightTime(now)) {
            long dstSavingMillis = timeZone.getDSTSavings();
            dstMinutes = TimeUnit.MILLISECONDS.toMinutes(dstSavingMillis);
        }
        return String.valueOf(dstMinutes);
    }
}
