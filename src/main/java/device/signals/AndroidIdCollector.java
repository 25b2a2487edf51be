/*
 * Reports the Settings.Secure android_id string as the OS_ID parameter, read through the context's
 * content resolver on every evaluate call with no caching.
 */
package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class AndroidIdCollector extends PrimaryNormalProperty {
   @NonNull
   public final Context context;

   public AndroidIdCollector(@NonNull Context context) {
      super(ParameterType.OS_ID);
      this.context = context;
   }

   @Override
   @SuppressLint({"HardwareIds"})
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
   }
}
