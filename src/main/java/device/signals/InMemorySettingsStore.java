/*
 * A ValueCache that keeps entries in memory, keyed by parameter. storeEntry with a null value
 * removes the key, so fetchEntry returns null for it again. A non-null value replaces any earlier
 * entry.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

/**
 * Stores the settings in memory.
 */
public final class InMemorySettingsStore extends ValueCache {

    /**
     * synchronizedMap makes each single get, put or remove atomic, but a fetch followed by a store
     * is not atomic as a whole.
     */
    public final Map<FingerprintParameter, TimedValue> cache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public final <T extends Serializable> TimedValue<T> fetchEntry(@NonNull final FingerprintParameter key) {
        // The raw TimedValue is returned as TimedValue<T> without a check; the caller's choice of
        // T must match what was stored.
        return cache.get(key);
    }

    @Override
    public final <T extends Serializable> void storeEntry(@NonNull final FingerprintParameter key,
                                                          final TimedValue<T> v) {
        if (v == null) {
            cache.remove(key);
        } else {
            cache.put(key, v);
        }
    }
}
