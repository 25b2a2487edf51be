/*
 * Stores serializable values per signal type together with the time they were stored. Subclasses
 * supply the raw fetchEntry and storeEntry, while putCached wraps values in TimedValue and
 * getCached enforces a maximum age.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.d;

public abstract class ValueCache {
    public abstract <T extends Serializable> TimedValue<T> fetchEntry(@NonNull d type);

    public abstract <T extends Serializable> void storeEntry(@NonNull d type, TimedValue<T> entry);

    public final <T extends Serializable> void putCached(@NonNull d type, T value) {
        // A null value is passed on as a null entry rather than wrapped.
        this.storeEntry(type, value != null ? new TimedValue<>(value) : null);
    }

    // Returns the cached value only while it is younger than maxAgeMillis
    public final <T extends Serializable> T getCached(@NonNull d type, long maxAgeMillis) {
        TimedValue entry = this.fetchEntry(type);
        // For example, an entry stored at t=1000 with maxAgeMillis 500 is returned while the clock
        // is below 1500 and counts as expired from 1500 onward.
        if (entry != null && entry.timestamp + maxAgeMillis > System.currentTimeMillis()) {
            return (T) entry.value;
        }
        return null;
    }
}
