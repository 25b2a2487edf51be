/*
 * Reports one normalized device name. It uses the model when the model already begins with the
 * manufacturer, compared case-insensitively under Locale.ROOT, and otherwise uses the manufacturer
 * alone.
 */
package device.signals;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.d;

public final class ManufacturerProbe extends InfoCollector {
    public ManufacturerProbe(d type) {
        super(type);
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Locale locale = Locale.ROOT;
        // For example, manufacturer "Acme" with model "acme X1" gives the normalized model, while
        // model "X1" gives the normalized manufacturer.
        return model.toLowerCase(locale).startsWith(manufacturer.toLowerCase(locale)) ? StringEncoder.normalize(model) : StringEncoder.normalize(manufacturer);
    }
}
