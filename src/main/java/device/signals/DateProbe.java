/*
 * Reports the current moment as text in ISO_FORMAT: year-month-day, a literal T,
 * hours:minutes:seconds and a literal Z.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.d;

public final class DateProbe extends InfoCollector {
    public static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    static {
        // Without UTC the formatter would use the device's default zone while still appending Z.
        // Locale.US keeps the digits in ASCII.
        ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public DateProbe(d type) {
        super(type);
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        Date now = new Date();
        return ISO_FORMAT.format(now);
    }
}
