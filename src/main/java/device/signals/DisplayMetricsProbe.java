/*
 * Builds one serialized map of display density values from the context's current DisplayMetrics,
 * reported under d.DisplayMetrics. Only entries whose signal types appear in the sensors set are
 * added. A set containing none of Density, DensityDpi or ScaledDensity therefore yields an empty
 * map rather than an error.
 */
package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.d;
import zone.bi.mobile.fingerprint.api.serialize.model.a;

public final class DisplayMetricsProbe extends InfoCollector {
    @NonNull
    public final HashSet sensors;
    @NonNull
    public final Context context;

    public DisplayMetricsProbe(@NonNull HashSet sensors, @NonNull Context context) {
        super(d.DisplayMetrics);
        this.sensors = sensors;
        this.context = context;
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        a result = new a();
        // The metrics come from resources, so they reflect the current configuration at the time
        // collect runs.
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        if (this.sensors.contains(d.Density)) {
            result.put("Density", displayMetrics.density);
        }

        if (this.sensors.contains(d.DensityDpi)) {
            result.put("DensityDpi", displayMetrics.densityDpi);
        }

        if (this.sensors.contains(d.ScaledDensity)) {
            result.put("ScaledDensity", displayMetrics.scaledDensity);
        }

        return result;
    }
}
