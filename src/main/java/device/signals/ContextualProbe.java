/*
 * Adds no behavior of its own: it passes id, context and valueCache to AppSetIdProvider, which
 * does all of the collecting.
 */
package device.signals;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class ContextualProbe extends AppSetIdProvider {

    public ContextualProbe(final FingerprintParameter id,
                           final Context context,
                           final ValueCache valueCache) {
        super(id, context, valueCache);
    }
}
