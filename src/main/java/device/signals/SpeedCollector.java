/*
 * Reports the device speed from the best last known location as a decimal string for the Speed
 * parameter, keeping the last value in a ValueCache through the CachedStore load and save methods.
 * A cached value is returned only when there is no location manager or the gps provider is
 * disabled, so GPS cannot give a newer reading.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.CacheTimeout;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SpeedCollector extends PrimaryNormalProperty implements CachedStore<String> {
   @NonNull
   public final Context context;
   @NonNull
   public final ValueCache settings;
   public final LocationManager locationManager;
   @NonNull
   public final CacheTimeout speedSource;

   public SpeedCollector(@NonNull Context context, @NonNull ValueCache settings, LocationManager locationManager, @NonNull CacheTimeout speedSource) {
      super(ParameterType.Speed);
      this.context = context;
      this.settings = settings;
      this.locationManager = locationManager;
      this.speedSource = speedSource;
   }

   @Override
   @NonNull
   public final ValueCache getStore() {
      return this.settings;
   }

   @Override
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      String bestLocation = (String) load(speedSource.getValue());
      LocationManager m = this.locationManager;
      // While GPS is enabled the cache is bypassed and a new reading is taken, even if a cached
      // value exists; without fine location permission or a manager this path throws.
      if (!(bestLocation != null && (m == null || !LocationUtils.isGpsProviderEnabled(m)))) {
         if (!PermissionUtils.hasPermission(this.context, PermissionName.ACCESS_FINE_LOCATION.getPermission())) {
            throw new InfoUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
         }

         if (this.locationManager == null) {
            throw new InfoUnavailableException("mLocationManager == null");
         }

         Location location = LocationUtils.findBestLastKnownLocation(this.locationManager);
         if (location == null) {
            throw new InfoUnavailableException("bestLocation == null");
         }

         // Location.getSpeed is in meters per second; a float 3.5 becomes "3.5", which is saved
         // for later calls.
         bestLocation = Double.toString((double)location.getSpeed());
         save(bestLocation);
      }

      return bestLocation;
   }
}
