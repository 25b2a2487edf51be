/*
 * Holds a context and subscription id for cell lookups and wraps TelephonyManager.getAllCellInfo
 * so callers always receive a list. When the manager returns null, a new empty ArrayList is
 * returned instead.
 */
package device.signals;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CellInfoReader {
    public final Context context;
    public final int subscriptionId;
    public PhoneStateSampler lastResult;

    public CellInfoReader(@NonNull Context context, int subscriptionId) {
        this.context = context;
        this.subscriptionId = subscriptionId;
    }

    @NonNull
    public List<CellInfo> getAllCellInfo(@NonNull TelephonyManager manager) {
        List<CellInfo> allCellInfo = manager.getAllCellInfo();
        return allCellInfo == null ? new ArrayList<>() : allCellInfo;
    }
}
