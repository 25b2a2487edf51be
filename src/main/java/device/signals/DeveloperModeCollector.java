/*
 * Reports whether Android developer options are on, as the Integer 1 or 0, for the DeveloperTools
 * parameter.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeveloperModeCollector extends PrimaryNormalProperty {
   public final Context context;

   public DeveloperModeCollector(@NonNull Context context) {
      super(ParameterType.DeveloperTools);
      this.context = context;
   }

   @Override
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      // The default 0 is returned when the setting is absent, so a missing entry counts as
      // disabled; any other stored value makes evaluate throw AccessibilityException.
      int result = Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0);
      // Only 1 (enabled) and 0 (disabled) are valid states
      if (result != 1 && result != 0) {
         throw new AccessibilityException("Unknown result state: " + result);
      } else {
         return result;
      }
   }
}
