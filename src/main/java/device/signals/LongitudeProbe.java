/*
 * Reports the device longitude as a formatted string and reuses a value from the shared ValueCache
 * when it can. A cached value, loaded with the age limit from the settings object, is returned
 * unless GPS is enabled. Otherwise the probe needs ACCESS_FINE_LOCATION and a LocationManager; it
 * takes the best last known location, formats its longitude, saves it and returns it. Each missing
 * piece raises InfoUnavailableException.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.b;
import zone.bi.mobile.fingerprint.api.d;

public final class LongitudeProbe extends InfoCollector implements CachedStore<String> {
    @NonNull
    public final Context context;
    @NonNull
    public final ValueCache cache;
    public final LocationManager locationManager;
    @NonNull
    public final b settings;

    public LongitudeProbe(@NonNull Context context, @NonNull ValueCache cache, LocationManager locationManager, @NonNull b settings) {
        super(d.Longitude);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.settings = settings;
    }

    @Override
    @NonNull
    public final ValueCache getStore() {
        return this.cache;
    }

    @Override
    @NonNull
    public final Serializable collect() throws FingerprintException {
        String cached = (String) this.load(this.settings.getValue());
        LocationManager locationManager = this.locationManager;
        // With GPS on, a fresh reading is preferred even over a cached one; with GPS off or no
        // manager, the cached value stands. For example, a cached "37.6" with GPS disabled is
        // returned at once without any permission check.
        if (cached != null && (locationManager == null || !LocationUtils.isGpsProviderEnabled(locationManager))) {
            return cached;
        } else {
            Context context = this.context;
            String permission = PermissionName.ACCESS_FINE_LOCATION.getPermission();
            // This check runs only when no cached value can be used. With GPS on and no
            // permission, the probe throws even if a cached value exists.
            if (!PermissionUtils.hasPermission(context, permission)) {
                throw new InfoUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
            } else if (locationManager == null) {
                throw new InfoUnavailableException("mLocationManager == null");
            } else {
                Location bestLocation = LocationUtils.findBestLastKnownLocation(locationManager);
                if (bestLocation == null) {
                    throw new InfoUnavailableException("bestLocation == null");
                } else {
                    String longitude = StringEncoder.formatDouble(bestLocation.getLongitude());
                    // Saving the value gives a fallback the next time GPS is off.
                    this.save(longitude);
                    return longitude;
                }
            }
        }
    }
}
