/*
 * Reports a fonts hash that was stored earlier in the shared ValueCache. collect only reads the
 * value and never computes it.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.d;

public final class OsFontsHashProbe extends InfoCollector implements CachedStore<Integer> {
    @NonNull
    public final ValueCache cache;

    public OsFontsHashProbe(@NonNull ValueCache cache) {
        super(d.OSFontsHash);
        this.cache = cache;
    }

    @Override
    @NonNull
    public final ValueCache getStore() {
        return this.cache;
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        // load receives CachedStore.TTL as its age limit. A null result, when nothing is stored or
        // the entry is too old, is reported as unavailable.
        Integer cachedValue = (Integer) this.load(CachedStore.TTL);
        if (cachedValue == null) {
            throw new InfoUnavailableException("cachedValue == null");
        } else {
            return cachedValue;
        }
    }
}
