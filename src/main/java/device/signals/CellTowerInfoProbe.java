/*
 * Converts the cells returned by the inherited readCells into a list with one map per cell. It
 * throws InfoUnavailableException when there are no cells. Each map's keys come from fixed
 * DeviceInfo getters, so anything that reads the result depends on these exact key names.
 */
package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableList;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class CellTowerInfoProbe extends CellProbeBase<SerializableList> {

    public CellTowerInfoProbe(
            final Context context,
            final FingerprintParameter id,
            final ValueCache valueCache,
            final CellInfoCollector cellInfoCollector,
            final ProbeErrorReporter errorReporter) {
        super(context, id, valueCache, cellInfoCollector, errorReporter);
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        final List<DeviceInfo> cells = readCells();
        if (cells.isEmpty()) {
            throw new InfoUnavailableException("Could not get the cell ID of the network");
        }

        // The list is presized to the cell count, since exactly one map is added per cell.
        final SerializableList result = new SerializableList(cells.size());
        for (final DeviceInfo cell : cells) {
            // The key-to-getter pairing is type to getLabel, cid to getSize, lac to getFlags, mcc
            // to getValue, mnc to getKey, time to getTime, serving to getSource, level to getType,
            // dbm to getCount.
            final SerializableMap serializedCell = new SerializableMap();
            serializedCell.put("type", cell.getLabel());
            serializedCell.put("cid", cell.getSize());
            serializedCell.put("lac", cell.getFlags());
            final String mcc = cell.getValue();
            // mcc and mnc are left out of the map entirely when null rather than stored as null,
            // so a cell map holds seven, eight or nine keys.
            if (mcc != null) {
                serializedCell.put("mcc", mcc);
            }
            final String mnc = cell.getKey();
            if (mnc != null) {
                serializedCell.put("mnc", mnc);
            }
            serializedCell.put("time", cell.getTime());
            serializedCell.put("serving", cell.getSource());
            serializedCell.put("level", cell.getType());
            serializedCell.put("dbm", cell.getCount());
            result.add(serializedCell);
        }
        return result;
    }
}
