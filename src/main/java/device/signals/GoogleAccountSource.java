/*
 * Reports the name of the first Google-type account on the device as the GoogleID property value,
 * and turns any failure into a permission or lookup exception.
 */
package device.signals;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.PropertyType;

/**
 * Represents a source of Google account information for device fingerprint identification.
 */
public final class GoogleAccountSource extends PrimaryNormalProperty {

  @NonNull
  public final Context context;

  /**
   * Constructs a new Google account source.
   *
   * @param context The application context for accessing Google account information.
   */
  public GoogleAccountSource(@NonNull Context context) {
    super(PropertyType.GoogleID);
    this.context = context;
  }

  @NonNull
  @Override
  public final Serializable getValue() throws FingerprintException {
    try {
      AccountManager accountManager = AccountManager.get(context);
      final String GMAIL_ACCOUNT_TYPE = "com.google";
      // An empty account array makes the [0] index throw, which lands in the catch like any other
      // failure.
      return accountManager.getAccountsByType(GMAIL_ACCOUNT_TYPE)[0].name;
    } catch (Throwable e) {
      // Permissions are checked only after a failure, READ_CONTACTS first, so when both are
      // missing the READ_CONTACTS error is the one thrown.
      int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        throw new PermissionDeniedException(PermissionName.READ_CONTACTS);
      }

      permission = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        throw new PermissionDeniedException(PermissionName.GET_ACCOUNTS);
      }

      // With both permissions granted, the text of the original failure is passed on.
      throw new AccountLookupException(e.toString());
    }
  }
}
