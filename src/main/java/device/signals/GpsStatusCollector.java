/*
 * Reports GPS status for the Status parameter as a string code: "1" when neither fine nor coarse
 * location permission is granted, "0" when the location manager returns a gps provider, and "4" in
 * every other case.
 */
package device.signals;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class GpsStatusCollector extends PrimaryNormalProperty {

    @NonNull
    public final Context context;
    public final LocationManager locationManager;

    public GpsStatusCollector(@NonNull Context context, LocationManager locationManager) {
        super(ParameterType.Status);
        this.locationManager = locationManager;
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable evaluate() throws FingerprintException {
        if (!PermissionUtils.hasPermission(this.context, PermissionName.ACCESS_FINE_LOCATION.getPermission())
                && !PermissionUtils.hasPermission(this.context, PermissionName.ACCESS_COARSE_LOCATION.getPermission())) {
            return "1";
        } else {
            LocationManager locMan = this.locationManager;
            if (locMan != null) {
                // A null manager, a null gps provider or any exception from these LocationManager
                // calls all fall through to "4".
                try {
                    locMan.isProviderEnabled("gps");
                    if (locMan.getProvider("gps") != null) {
                        return "0";
                    }
                } catch (Exception ignored) {
                }
            }

            return "4";
        }
    }
}
