/*
 * Returns the name of the package that installed this app, keeping the first successful answer in
 * a volatile field.
 */
package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class InstallerSource extends InfoCollector<Serializable> {
  @NonNull
  public final Context context;
  public volatile String installerPackage;

  public InstallerSource(@NonNull final Context context) {
    super(ParameterType.InstallationSource);
    this.context = context;
  }

  @NonNull
  @Override
  public final Serializable collect() throws FingerprintException {
    // Only calls that find the field still null ask PackageManager. A null answer throws and
    // leaves the field null, so the next call asks again. Two threads may both do the lookup.
    if (installerPackage == null) {
      installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      if (installerPackage == null) {
        throw new InfoUnavailableException("pkg == null");
      }
    }
    return installerPackage;
  }
}
