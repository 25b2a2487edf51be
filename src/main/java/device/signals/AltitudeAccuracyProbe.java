/*
 * Reports the vertical accuracy of the best last known location, rounded to whole meters, as a
 * string, and caches it through the CachedStore load and save pair backed by settingsStore.
 * collect first tries the cached value, passing attributeStore's value in the argument slot that
 * AppKeyGenerator fills with CachedStore.TTL. It keeps that cached value only when GPS cannot give
 * a newer reading. Otherwise it requires fine location permission, a location manager, and a last
 * known fix that has vertical accuracy. It throws InfoUnavailableException at the first of these
 * that is missing, or else saves and returns the new reading.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.CacheLifetime;
import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class AltitudeAccuracyProbe extends InfoCollector implements CachedStore<String> {

    @NonNull
    public final Context appContext;
    @NonNull
    public final ValueCache settingsStore;
    /**
     * May be null; collect checks it both when deciding to reuse the cache and before the location
     * lookup.
     */
    public final LocationManager locationManager;
    @NonNull
    public final CacheLifetime attributeStore;

    public AltitudeAccuracyProbe(@NonNull final Context appContext,
                                 @NonNull final ValueCache settingsStore,
                                 final LocationManager locationManager,
                                 @NonNull final CacheLifetime attributeStore) {
        super(FingerprintParameter.AltitudeAccuracy);
        this.appContext = appContext;
        this.settingsStore = settingsStore;
        this.locationManager = locationManager;
        this.attributeStore = attributeStore;
    }

    @NonNull
    @Override
    public final ValueCache getStore() {
        return settingsStore;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        String altitudeAccuracy = load(attributeStore.getValue());
        // A cached value wins only if it exists and there is no manager or the GPS provider is
        // off; with GPS on, a fresh fix is read even when a cached value exists.
        if (altitudeAccuracy != null && (locationManager == null ||
                !LocationUtils.isGpsProviderEnabled(locationManager))) {
            return altitudeAccuracy;
        }

        final PermissionName permission = PermissionName.ACCESS_FINE_LOCATION;
        if (!PermissionUtils.hasPermission(appContext, permission.getName())) {
            throw new InfoUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
        }

        if (locationManager == null) {
            throw new InfoUnavailableException("mLocationManager == null");
        }

        final Location bestLocation = LocationUtils.findBestLastKnownLocation(locationManager);
        if (bestLocation == null) {
            throw new InfoUnavailableException("bestLocation == null");
        }
        if (!bestLocation.hasVerticalAccuracy()) {
            throw new InfoUnavailableException("bestLocation has no vertical accuracy");
        }

        // Math.round on the float accuracy gives an int, so 3.6 m becomes "4" and 2.5 m becomes
        // "3".
        altitudeAccuracy = String.valueOf(Math.round(bestLocation.getVerticalAccuracyMeters()));
        save(altitudeAccuracy);
        return altitudeAccuracy;
    }
}
