/*
 * Callable that reports, as a boxed Boolean, whether the device declares the telephony system
 * feature.
 */
package device.signals;

import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

public final class TelephonyCheck implements Callable {
  public final PackageManager packageManager;

  public TelephonyCheck(PackageManager packageManager) {
    this.packageManager = packageManager;
  }

  @Override
  public final Object call() {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }
}
