/*
 * Converts a platform CellInfo into an immutable, radio-neutral record. The record holds the type
 * name, cell id, area code, country and network codes, wall-clock time, serving status, signal
 * level and clamped dBm, and exposes them through the DeviceInfo getters. fromCellInfo first
 * computes the timestamp and serving status shared by every radio type, then branches on the
 * concrete CellInfo subclass. It turns unavailable values into -1 or null, masks ids to their
 * field width and builds the record; unsupported types yield null. Equality uses only type,
 * identity and code, so readings of the same cell compare equal.
 */
package device.signals;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CellInfoRecord implements DeviceInfo {

    @NonNull
    public final String type;

    /**
     * Cell id for the radio: CID for GSM, UMTS and TD-SCDMA, CI for LTE, NCI for NR and base
     * station id for CDMA; -1 when unavailable.
     */
    public final long identity;

    /**
     * Area code: LAC, TAC or the CDMA network id; -1 when unavailable.
     */
    public final int code;

    /**
     * Country code as text, or the CDMA system id; null when unavailable.
     */
    public final String mcc;

    /**
     * Network code as text; always null for CDMA.
     */
    public final String mnc;

    /**
     * Wall-clock milliseconds at which the reading was taken, derived in fromCellInfo.
     */
    public final long timestamp;

    public final FiltersLoadedAction connectionStatus;
    public final int level;
    /**
     * Signal strength after validDbm, so 0 means the raw value lay outside -150..-1.
     */
    public final int dbm;

    public CellInfoRecord(@NonNull String type,
                   long identity,
                   int code,
                   String mcc,
                   String mnc,
                   long timestamp,
                   @NonNull FiltersLoadedAction connectionStatus,
                   int level,
                   int dbm) {
        this.type = type;
        this.identity = identity;
        this.code = code;
        this.mcc = mcc;
        this.mnc = mnc;
        this.timestamp = timestamp;
        this.connectionStatus = connectionStatus;
        this.level = level;
        this.dbm = dbm;
    }

    /**
     * Keeps only plausible readings: -95 stays -95, while -200, 0 and Integer.MAX_VALUE all become
     * 0.
     */
    public static int validDbm(int value) {
        return value >= -150 && value <= -1 ? value : 0;
    }

    public static CellInfoRecord fromCellInfo(@NonNull CellInfo cellInfo, long bootTime, long currentTime) {
        // getTimeStamp is nanoseconds since boot, so bootTime minus its millis is the reading's
        // age, and subtracting that age from currentTime gives wall time. Example: bootTime 100000
        // and a stamp of 95000000000 ns (95000 ms) give an age of 5000, so a currentTime of
        // 5000000 yields 4995000.
        long timestamp = currentTime - (bootTime - TimeUnit.NANOSECONDS.toMillis(cellInfo.getTimeStamp()));
        FiltersLoadedAction connectionStatus;

        // Connection status exists only from P on; PRIMARY and SECONDARY serving map directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            switch (cellInfo.getCellConnectionStatus()) {
                case CellInfo.CONNECTION_PRIMARY_SERVING:
                    connectionStatus = FiltersLoadedAction.Primary;
                    break;
                case CellInfo.CONNECTION_SECONDARY_SERVING:
                    connectionStatus = FiltersLoadedAction.Secondary;
                    break;
                default:
                    // NONE or UNKNOWN fall back to registration, so a registered cell still counts
                    // as Primary.
                    connectionStatus = cellInfo.isRegistered()
                            ? FiltersLoadedAction.Primary
                            : FiltersLoadedAction.None;
                    break;
            }
        } else {
            // Before P, registration is the only input, so a record here is Primary or None and
            // never Secondary.
            connectionStatus = cellInfo.isRegistered()
                    ? FiltersLoadedAction.Primary
                    : FiltersLoadedAction.None;
        }

        // Integer.MAX_VALUE is the platform marker for an unavailable int field.
        final int UNSPECIFIED = Integer.MAX_VALUE;
        if (cellInfo instanceof CellInfoGsm) {
            CellInfoGsm gsmCellInfo = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentity = gsmCellInfo.getCellIdentity();

            // requireNonNull throws NullPointerException when the identity is missing, so no
            // partial record is built.
            int id = Objects.requireNonNull(cellIdentity).getCid();
            int locationAreaCode = cellIdentity.getLac();
            // GSM CID and LAC keep their low 16 bits; the unavailable marker becomes -1.
            id = id == UNSPECIFIED ? -1 : id & 0xffff;
            locationAreaCode = locationAreaCode == UNSPECIFIED ? -1 : locationAreaCode & 0xffff;

            String mcc, mnc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = cellIdentity.getMccString();
                mnc = cellIdentity.getMncString();
            } else {
                // Before P only integer codes exist, and formatting them keeps no leading zeros,
                // so an MNC of 01 arrives as "1".
                int value = cellIdentity.getMcc();
                mcc = value == UNSPECIFIED ? null : String.valueOf(value);
                value = cellIdentity.getMnc();
                mnc = value == UNSPECIFIED ? null : String.valueOf(value);
            }

            CellSignalStrengthGsm signalStrength = gsmCellInfo.getCellSignalStrength();
            return new CellInfoRecord("GSM",
                                    id,
                                    locationAreaCode,
                                    mcc,
                                    mnc,
                                    timestamp,
                                    connectionStatus,
                                    signalStrength.getLevel(),
                                    validDbm(signalStrength.getDbm()));
        } else if (cellInfo instanceof CellInfoLte) {
            CellInfoLte lteCellInfo = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentity = lteCellInfo.getCellIdentity();

            int id = Objects.requireNonNull(cellIdentity).getCi();
            int locationAreaCode = cellIdentity.getTac();
            // The LTE CI is masked to 28 bits and the TAC to 16 bits.
            id = id == UNSPECIFIED ? -1 : id & 0xfffffff;
            locationAreaCode = locationAreaCode == UNSPECIFIED ? -1 : locationAreaCode & 0xffff;

            String mcc, mnc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = cellIdentity.getMccString();
                mnc = cellIdentity.getMncString();
            } else {
                int value = cellIdentity.getMcc();
                mcc = value == UNSPECIFIED ? null : String.valueOf(value);
                value = cellIdentity.getMnc();
                mnc = value == UNSPECIFIED ? null : String.valueOf(value);
            }

            CellSignalStrengthLte signalStrength = lteCellInfo.getCellSignalStrength();
            return new CellInfoRecord("LTE",
                                    id,
                                    locationAreaCode,
                                    mcc,
                                    mnc,
                                    timestamp,
                                    connectionStatus,
                                    signalStrength.getLevel(),
                                    validDbm(signalStrength.getDbm()));
        } else if (cellInfo instanceof CellInfoCdma) {
            CellInfoCdma cdmaCellInfo = (CellInfoCdma) cellInfo;
            CellIdentityCdma cellIdentity = cdmaCellInfo.getCellIdentity();

            // CDMA has no MCC or MNC. The base station id fills identity and the network id fills
            // code. The system id goes into the mcc slot with mnc left null, which is the slot
            // CellInfoCollector range-checks.
            int baseStationId = Objects.requireNonNull(cellIdentity).getBasestationId();
            int networkId = cellIdentity.getNetworkId();
            baseStationId = baseStationId == UNSPECIFIED ? -1 : baseStationId & 0xffff;
            networkId = networkId == UNSPECIFIED ? -1 : networkId & 0xffff;

            String systemId;
            int buf = cellIdentity.getSystemId();
            systemId = buf == UNSPECIFIED ? null : String.valueOf(buf);

            CellSignalStrengthCdma signalStrength = cdmaCellInfo.getCellSignalStrength();
            return new CellInfoRecord("CDMA",
                                    baseStationId,
                                    networkId,
                                    systemId,
                                    null,
                                    timestamp,
                                    connectionStatus,
                                    signalStrength.getLevel(),
                                    validDbm(signalStrength.getDbm()));
        } else if (cellInfo instanceof CellInfoWcdma) {
            CellInfoWcdma wcdmaCellInfo = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentity = wcdmaCellInfo.getCellIdentity();

            int id = Objects.requireNonNull(cellIdentity).getCid();
            int locationAreaCode = cellIdentity.getLac();
            // The UMTS CID is masked to 28 bits, like LTE, rather than the 16 bits used for GSM.
            id = id == UNSPECIFIED ? -1 : id & 0xfffffff;
            locationAreaCode = locationAreaCode == UNSPECIFIED ? -1 : locationAreaCode & 0xffff;

            String mcc, mnc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mcc = cellIdentity.getMccString();
                mnc = cellIdentity.getMncString();
            } else {
                int value = cellIdentity.getMcc();
                mcc = value == UNSPECIFIED ? null : String.valueOf(value);
                value = cellIdentity.getMnc();
                mnc = value == UNSPECIFIED ? null : String.valueOf(value);
            }

            CellSignalStrengthWcdma signalStrength = wcdmaCellInfo.getCellSignalStrength();
            return new CellInfoRecord("UMTS",
                                    id,
                                    locationAreaCode,
                                    mcc,
                                    mnc,
                                    timestamp,
                                    connectionStatus,
                                    signalStrength.getLevel(),
                                    validDbm(signalStrength.getDbm()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The NR and TD-SCDMA classes are tested only inside this Q guard, and their
            // identities supply MCC and MNC as strings directly.
            if (cellInfo instanceof CellInfoNr) {
                CellInfoNr nrCellInfo = (CellInfoNr) cellInfo;
                // getCellIdentity returns the general CellIdentity type here, hence the cast.
                CellIdentityNr cellIdentity = (CellIdentityNr) nrCellInfo.getCellIdentity();

                long id = Objects.requireNonNull(cellIdentity).getNci();
                int locationAreaCode = cellIdentity.getTac();
                // The NCI is a long whose unavailable marker is Long.MAX_VALUE; it is masked to 36
                // bits, and the TAC to 24 bits.
                id = id == Long.MAX_VALUE ? -1 : id & 0xfffffffffL;
                locationAreaCode = locationAreaCode == UNSPECIFIED ? -1 : locationAreaCode & 0xffffff;

                CellSignalStrength signalStrength = nrCellInfo.getCellSignalStrength();
                return new CellInfoRecord("NR",
                                        id,
                                        locationAreaCode,
                                        cellIdentity.getMccString(),
                                        cellIdentity.getMncString(),
                                        timestamp,
                                        connectionStatus,
                                        signalStrength.getLevel(),
                                        validDbm(signalStrength.getDbm()));
            } else if (cellInfo instanceof CellInfoTdscdma) {
                CellInfoTdscdma tdScdmaCellInfo = (CellInfoTdscdma) cellInfo;
                CellIdentityTdscdma cellIdentity = tdScdmaCellInfo.getCellIdentity();

                int id = Objects.requireNonNull(cellIdentity).getCid();
                int locationAreaCode = cellIdentity.getLac();
                id = id == UNSPECIFIED ? -1 : id & 0xfffffff;
                locationAreaCode = locationAreaCode == UNSPECIFIED ? -1 : locationAreaCode & 0xffff;

                CellSignalStrength signalStrength = tdScdmaCellInfo.getCellSignalStrength();
                return new CellInfoRecord("TD-SCDMA",
                                        id,
                                        locationAreaCode,
                                        cellIdentity.getMccString(),
                                        cellIdentity.getMncString(),
                                        timestamp,
                                        connectionStatus,
                                        signalStrength.getLevel(),
                                        validDbm(signalStrength.getDbm()));
            }
        }
        // Any other CellInfo subclass, and NR or TD-SCDMA below Q, produces null, which
        // CellInfoCollector skips.
        return null;
    }

    /**
     * The DeviceInfo getters map onto fields under other names: label is type, flags the area
     * code, source the serving status, key the mnc, size the cell id, count the dBm, type the
     * level and value the mcc.
     */
    @NonNull
    @Override
    public String getLabel() {
        return type;
    }

    @Override
    public int getFlags() {
        return code;
    }

    @NonNull
    @Override
    public FiltersLoadedAction getSource() {
        return connectionStatus;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public String getKey() {
        return mnc;
    }

    @Override
    public long getSize() {
        return identity;
    }

    @Override
    public int getCount() {
        return dbm;
    }

    @Override
    public int getType() {
        return level;
    }

    @Override
    public String getValue() {
        return mcc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CellInfoRecord record = (CellInfoRecord) o;
        // Only type, identity and code are compared, so two readings of one cell with different
        // signal or time are equal. A cell whose id and code are both -1 equals any other such
        // cell of the same type.
        return identity == record.identity
            && code == record.code
            && type.equals(record.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping both consistent for
        // hash-based collections.
        return Objects.hash(type, identity, code);
    }
}
