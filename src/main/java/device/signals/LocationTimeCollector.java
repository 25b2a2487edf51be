/*
 * Supplies the timestamp of the best last known location as a decimal string, reusing a value
 * cached through the CachedStore load and save calls on the ValueCache returned by getStore.
 * collect refreshes the value from the LocationManager when nothing is cached or the GPS provider
 * check passes, and throws InfoUnavailableException when the permission, the manager or a location
 * is missing.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.InfoType;
import zone.bi.mobile.fingerprint.api.ValueProvider;

/**
 * <p>Collects the time (UTC, in milliseconds) of the best last known location, associated with
 * {@link InfoType#Timestamp}.
 */

public final class LocationTimeCollector extends InfoCollector implements CachedStore<String> {
    @NonNull public final Context context;
    @NonNull public final ValueCache source;
    @NonNull public final ValueProvider valueProvider;

    public final LocationManager locationManager;

    public LocationTimeCollector(@NonNull Context context, @NonNull ValueCache source, LocationManager locationManager, @NonNull ValueProvider valueProvider) {
        super(InfoType.Timestamp);

        this.context = context;
        this.source = source;
        this.valueProvider = valueProvider;
        this.locationManager = locationManager;
    }

    @Override
    @NonNull
    public final ValueCache getStore() {
        return source;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        // The key passed to load comes from the ValueProvider; a null result forces the refresh
        // below.
        String cachedTimestamp = load(valueProvider.getValue());
        // The cached value is returned unless there is none or the location check on the manager passes
        LocationManager lm = locationManager;

        if (cachedTimestamp == null || lm != null && LocationUtils.isGpsProviderEnabled(lm)) {
            String fine = PermissionName.ACCESS_FINE_LOCATION.getPermission();

            // Permission is checked before the manager, so with no cache and no manager a missing
            // permission is the reported cause.
            if (!PermissionUtils.hasPermission(context, fine)) {
                throw new InfoUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
            } else {
                if (lm == null) {
                    throw new InfoUnavailableException("mLocationManager == null");
                } else {
                    Location bestLocation = LocationUtils.findBestLastKnownLocation(lm);

                    if (bestLocation == null) {
                        throw new InfoUnavailableException("bestLocation == null");
                    } else {
                        // For example a fix time of 12345 ms becomes "12345", which is saved so a
                        // later call without GPS can return it from the cache.
                        cachedTimestamp = String.valueOf(bestLocation.getTime());
                        save(cachedTimestamp);
                    }
                }
            }
        }

        return cachedTimestamp;
    }

}
