/*
 * Returns a serialized byte payload chosen by the running platform API level, which is read from
 * Build.VERSION.SDK_INT on each getValue call. Levels 28 through 35 each have their own branch,
 * and 26 and 27 share one. Any other level, below 26 or above 35, takes the final branch.
 */
package device.signals;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Collector whose value is selected by the platform API level.
 */
public final class AndroidBuildInfo extends InfoCollector {
    /**
     * Creates a collector for the provided info type.
     *
     * @param infoType collected info type
     */
    public AndroidBuildInfo(zone.bi.mobile.fingerprint.api.InfoType infoType) {
        super(infoType);
    }

    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        // Branches are tested from the highest level down using exact equality, so a level newer
        // than 35 matches none of them and falls through to the last branch.
        if (Build.VERSION.SDK_INT == 35) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 34) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 33) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 32) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 31) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 30) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 29) {
            return ByteSerializer.serialize(new byte[]{});
        } else if (Build.VERSION.SDK_INT == 28) {
            return ByteSerializer.serialize(new byte[]{});
        } else if ((Build.VERSION.SDK_INT == 26) || (Build.VERSION.SDK_INT == 27)) {
            return ByteSerializer.serialize(new byte[]{ });
        } else {
            return ByteSerializer.serialize( new byte[] {});
        }
    }
}
