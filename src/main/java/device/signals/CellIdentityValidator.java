package device.signals;

import androidx.annotation.NonNull;

/**
 * Checks that a cell record has a positive identity and code and, when asked, an MCC in
 * 100..999 and an MNC in 0..999. A missing or non-numeric MCC or MNC fails its check.
 */

public final class CellIdentityValidator {
    public static boolean isValidCellIdentity(@NonNull CellInfoRecord infoRecord,
                                              boolean validateMcc,
                                              boolean validateMnc) {
        boolean res = true;

        res = res && infoRecord.identity > 0;
        res = res && infoRecord.code > 0;
        if (validateMcc) {
            int mcc_int = -1;
            if (infoRecord.mcc != null && !infoRecord.mcc.isEmpty()) {
                try {
                    mcc_int = Integer.parseInt(infoRecord.mcc);
                } catch (NumberFormatException ignored) {
                    // Not a number: stays -1 and fails the range check
                }
            }
            res = res && mcc_int >= 100 && mcc_int <= 999;
        }
        if (validateMnc) {
            int mnc_int = -1;
            if (infoRecord.mnc != null && !infoRecord.mnc.isEmpty()) {
                try {
                    mnc_int = Integer.parseInt(infoRecord.mnc);
                } catch (NumberFormatException ignored) {
                    // Not a number: stays -1 and fails the range check
                }
            }
            res = res && mnc_int >= 0 && mnc_int <= 999;
        }

        return res;
    }
}
