/*
 * Property for a ParameterType chosen by the caller whose evaluate always throws
 * AccessibilityException, with a message naming an SDK version condition.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SdkGateCollector extends PrimaryNormalProperty {
   public SdkGateCollector(ParameterType property) {
      super(property);
   }

   @Override
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      throw new AccessibilityException("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
   }
}
