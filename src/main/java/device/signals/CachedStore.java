/*
 * Lets a collector keep values in a ValueCache under its ParameterType key. Implementers supply
 * getKey and getStore; save and load only delegate to them.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

public interface CachedStore<T extends Serializable> {
  long TTL = TimeUnit.DAYS.toMillis(999L);

  @NonNull
  ParameterType getKey();

  @NonNull
  ValueCache getStore();

  default void save(final T value) {
    getStore().putCached(getKey(), value);
  }

  /**
   * valueAge is passed to getCached unchanged, so the store decides whether an entry is too old.
   */
  default T load(final long valueAge) {
    return getStore().getCached(getKey(), valueAge);
  }
}
