package device.signals;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Cell info collection that requests a refresh first.
 *
 * <p>
 * Calls {@link android.telephony.TelephonyManager#requestCellInfoUpdate} to
 * trigger a background refresh
 * before reading cell info through the base reader.
 * </p>
 */
public final class CellInfoCollector2 extends CellInfoReader {
    public final SafeExecutor executor = new SafeExecutor();

    /**
     * Creates a collector bound to the provided context.
     *
     * @param context owner context
     * @param timeout per-call timeout in milliseconds
     */
    public CellInfoCollector2(@NonNull Context context, int timeout) {
        super(context, timeout);
    }

    /**
     * Triggers a refresh request and then reads cell info.
     *
     * @param telephonyManager source telephony manager
     * @return list of collected cell info entries
     */
    @NonNull
    @Override
    public final List<CellInfo> getAllCellInfo(@NonNull TelephonyManager telephonyManager) {
        EmptyCellInfoCallback callback = new EmptyCellInfoCallback();
        telephonyManager.requestCellInfoUpdate(executor, callback);
        return super.getAllCellInfo(telephonyManager);
    }
}
