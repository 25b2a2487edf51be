/*
 * Serializable record with only getters: a source, a time, a label, and numeric and string
 * attributes.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface DeviceInfo extends Serializable {
  @NonNull
  FiltersLoadedAction getSource();

  long getTime();

  @NonNull
  String getLabel();

  int getType();

  long getSize();

  int getCount();

  int getFlags();

  String getValue();

  String getKey();
}
