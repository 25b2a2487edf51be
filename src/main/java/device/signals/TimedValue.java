/*
 * Pairs a serializable value with a millisecond timestamp, either given or taken from the wall
 * clock at construction.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class TimedValue<T extends Serializable> {

  public final T value;
  public final long timestamp;

  public TimedValue(@NonNull final T value, final long timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }

  public TimedValue(@NonNull final T value) {
    this.value = value;
    this.timestamp = System.currentTimeMillis();
  }

  @Override
  public final boolean equals(final Object o) {
    // Equality and hashCode use only value. TimedValue("a", 1) equals TimedValue("a", 2), so a
    // hash set keeps just one of them.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final TimedValue that = (TimedValue<?>) o;
    return value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }
}
