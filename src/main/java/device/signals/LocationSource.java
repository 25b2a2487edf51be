/*
 * Returns the device latitude as a formatted string and keeps it in the ValueCache through
 * CachedStore. A cached value is used unless GPS can be read. Otherwise the fine-location
 * permission and the best last known location are needed, and the new latitude replaces the cached
 * one.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.CachePeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationSource extends InfoCollector<Serializable> implements CachedStore<String> {
  @NonNull
  public final CachePeriod source;
  @NonNull
  public final Context context;
  @NonNull
  public final ValueCache store;
  public final LocationManager locationManager;

  public LocationSource(@NonNull final Context context, @NonNull final ValueCache store, final LocationManager locationManager, @NonNull CachePeriod source) {
    super(ParameterType.Latitude);
    this.context = context;
    this.store = store;
    this.locationManager = locationManager;
    this.source = source;
  }

  @NonNull
  @Override
  public final ValueCache getStore() {
    return store;
  }

  @NonNull
  @Override
  public final Serializable collect() throws FingerprintException {
    // The age passed to load comes from the CachePeriod; null means the store returned nothing.
    final String locationString = load(source.getValue());
    final LocationManager manager = locationManager;
    // The cached value wins only when there is no LocationManager or its GPS provider is off. With
    // GPS on, a fresh reading is taken even if a cached one exists.
    if (locationString != null && (manager == null || !LocationUtils.isGpsProviderEnabled(manager))) {
      return locationString;
    }
    // The permission is checked before the manager is null-checked. With no cache and no manager,
    // a missing permission is the error reported.
    final String permission = PermissionType.ACCESS_FINE_LOCATION.getPermissionName();
    if (!Permissions.hasPermission(context, permission)) {
      throw new InfoUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
    }
    if (manager == null) {
      throw new InfoUnavailableException("mLocationManager == null");
    }
    final Location bestLocation = LocationUtils.findBestLastKnownLocation(manager);
    if (bestLocation == null) {
      throw new InfoUnavailableException("bestLocation == null");
    }
    final String latitude = DoubleFormat.format(bestLocation.getLatitude());
    // Saving before returning lets a later call with GPS off fall back to this latitude.
    save(latitude);
    return latitude;
  }
}
