/*
 * Reports the label of the first cell returned by getCells as the network's cell type.
 */
package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.d;

public final class CellTypeProbe extends CellProbe<String> {
    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        List<DeviceInfo> cells = this.getCells();
        // An empty list means no cell data was gathered, so the value is reported as unavailable
        // rather than returned empty.
        if (cells.isEmpty()) {
            throw new InfoUnavailableException("Could not get the cell type of the network");
        } else {
            return cells.get(0).getLabel();
        }
    }

    public CellTypeProbe(Context context, d type, ValueCache cache, CellInfoCollector collector, ProbeErrorReporter reporter) {
        super(context, type, cache, collector, reporter);
    }
}
