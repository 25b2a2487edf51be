/*
 * Reports the screen dimensions under d.ScreenSize. It reads widthPixels and heightPixels from the
 * context's current DisplayMetrics and passes them, with an empty string and "x", to f.a, whose
 * result is returned.
 */
package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.d;

public final class ScreenSizeProbe extends InfoCollector {
    @NonNull
    public final Context context;

    public ScreenSizeProbe(@NonNull Context context) {
        super(d.ScreenSize);
        this.context = context;
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        return androidx.compose.foundation.text.input.f.a(displayMetrics.widthPixels, displayMetrics.heightPixels, "", "x");
    }
}
