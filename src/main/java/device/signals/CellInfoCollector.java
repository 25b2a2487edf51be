/*
 * Gathers cell tower readings for each subscription and turns them into CellInfoRecord values. It
 * returns those that pass validation, have a serving or registered status, and are not duplicates.
 * For each subscription id it picks a reader by SDK level and scopes a TelephonyManager to that
 * subscription. It then converts each CellInfo using one shared clock pair, checks the record by
 * radio type, and merges the survivors into a single list.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class CellInfoCollector {
    public final Context context;

    public CellInfoCollector(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final ArrayList<DeviceInfo> collectCells() {
        ArrayList<DeviceInfo> result = new ArrayList<>();
        for (int subscriptionId : new SubscriptionCollector(context).collectSubscriptions()) {
            // From Q on, CellInfoCollector2 is used; both readers expose context and
            // subscriptionId, and getAllCellInfo is called on whichever was chosen.
            CellInfoReader cellInfoReader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new CellInfoCollector2(context, subscriptionId)
                    : new CellInfoReader(context, subscriptionId);
            ArrayList<CellInfoRecord> records = new ArrayList<>();
            TelephonyManager telephonyManager =
                    (TelephonyManager) cellInfoReader.context.getSystemService(Context.TELEPHONY_SERVICE);
            // A subscription id of -1 keeps the default TelephonyManager instead of a
            // subscription-scoped one.
            if (telephonyManager != null && cellInfoReader.subscriptionId != -1) {
                telephonyManager = telephonyManager.createForSubscriptionId(cellInfoReader.subscriptionId);
            }
            if (telephonyManager != null) {
                // Both clocks are read once per subscription, so every record in this batch uses
                // the same offset when its boot-relative stamp becomes wall time.
                long bootTime = SystemClock.elapsedRealtime();
                long currentTime = System.currentTimeMillis();
                for (CellInfo cellInfo : cellInfoReader.getAllCellInfo(telephonyManager)) {
                    CellInfoRecord record = CellInfoRecord.fromCellInfo(cellInfo, bootTime, currentTime);
                    // fromCellInfo returns null for cell types it does not map; those readings are
                    // skipped.
                    if (record == null) {
                        continue;
                    }
                    boolean valid = false;
                    switch (record.type) {
                        case "NR":
                        case "GSM":
                        case "LTE":
                        case "UMTS":
                        case "TD-SCDMA":
                            valid = CellValidator.isValid(record, true, true);
                            break;
                        case "CDMA":
                            if (CellValidator.isValid(record, false, false)) {
                                // for CDMA the mcc slot holds the system id, which must fit in 15 bits
                                String systemIdText = record.mcc;
                                int systemId;
                                if (systemIdText != null && !systemIdText.isEmpty()) {
                                    try {
                                        systemId = Integer.parseInt(systemIdText);
                                    } catch (NumberFormatException e) {
                                        systemId = -1;
                                    }
                                } else {
                                    systemId = -1;
                                }
                                // Example: "4107" passes, "32768" exceeds the range, and "12a"
                                // fails to parse, becomes -1 and is rejected.
                                valid = systemId >= 0 && systemId <= 32767;
                            }
                            break;
                        // Unlisted types stay invalid and are dropped, as are CDMA records that
                        // fail either check.
                        default:
                            break;
                    }
                    if (valid) {
                        records.add(record);
                    }
                }
            }
            for (DeviceInfo info : records) {
                // contains relies on CellInfoRecord.equals, so a cell with the same type, identity
                // and code seen under an earlier subscription is kept only once, with the first
                // reading winning. Records whose source is None are dropped here.
                if (!result.contains(info) && info.getSource() != FiltersLoadedAction.None) {
                    result.add(info);
                }
            }
        }

        return result;
    }
}
