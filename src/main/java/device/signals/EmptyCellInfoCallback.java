package device.signals;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * No-op callback used for {@link android.telephony.TelephonyManager#requestCellInfoUpdate}.
 *
 * <p>The callback payload is intentionally ignored.</p>
 */
public final class EmptyCellInfoCallback extends TelephonyManager.CellInfoCallback {
    @Override
    public final void onCellInfo(@NonNull List<CellInfo> list) {
    }
}
