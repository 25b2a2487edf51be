/*
 * Static helpers that query location state through LocationManager and system settings.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class LocationUtils
{
    public static boolean isGpsProviderEnabled(@NonNull LocationManager manager)
    {
        // A disabled provider returns false before getProvider is reached, and getProvider is the
        // call guarded against SecurityException.
        if (!manager.isProviderEnabled("gps"))
            return false;
        try
        {
            if (manager.getProvider("gps") != null)
                return true;
        } catch(SecurityException e) {
            // no location permission: treat the provider as unavailable
        }
        return false;
    }

    public static Location findBestLastKnownLocation(@NonNull LocationManager manager)
    {
        Location best = null;
        // Only enabled providers are scanned. The fix with the smallest accuracy radius wins, ties
        // keep the earlier provider, and null is returned when no provider has a fix. Example: gps
        // at 12 m beats network at 30 m.
        for (String provider : manager.getProviders(true))
        {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy()))
                best = location;
        }
        return best;
    }

    public static boolean isLocationEnabled2(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        }
        // Below P the LOCATION_MODE setting is read instead; 0, which is also the default when the
        // setting is absent, means off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != 0;
    }
}
