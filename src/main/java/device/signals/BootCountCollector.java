/*
 * Reads the global "boot_count" setting and returns it, boxed as an Integer, as the BootCount
 * parameter value.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class BootCountCollector extends InfoCollector<Serializable> {
  @NonNull
  public final Context context;

  public BootCountCollector(@NonNull final Context context) {
    super(ParameterType.BootCount);
    this.context = context;
  }

  @NonNull
  @Override
  public final Serializable collect() throws FingerprintException {
    try {
      return Settings.Global.getInt(context.getContentResolver(), "boot_count");
    } catch (Settings.SettingNotFoundException e) {
      // A missing setting is rethrown as AccessibilityException carrying only the original
      // message, not the original exception as its cause.
      throw new AccessibilityException(e.getMessage());
    }
  }
}
