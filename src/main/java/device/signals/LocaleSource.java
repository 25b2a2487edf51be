package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.PropertyType;

/**
 * Represents a primary normal device fingerprint property that contains the current device's locale information.
 */
public final class LocaleSource extends PrimaryNormalProperty {
  public LocaleSource(PropertyType type) {
    super(type);
  }

  @NonNull
  @Override
  public final Serializable getValue() throws FingerprintException {
    // Reads the default locale on every call, so a changed default shows up at the next read, as
    // in "en_US".
    Locale locale = Locale.getDefault();
    return locale.toString();
  }
}
