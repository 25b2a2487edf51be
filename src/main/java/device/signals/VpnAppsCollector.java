/*
 * Reports the package names of VPN service apps as one comma-separated string for the VpnApps
 * parameter, kept in a ValueCache through CachedStore load and save with CACHE_TTL of one minute.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class VpnAppsCollector extends PrimaryNormalProperty implements CachedStore<String> {
   public static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(1L);
   @NonNull
   public final VpnServicePackages vpnProvider;
   @NonNull
   public final ValueCache settings;

   public VpnAppsCollector(@NonNull VpnServicePackages vpnProvider, @NonNull ValueCache settings) {
      super(ParameterType.VpnApps);
      this.vpnProvider = vpnProvider;
      this.settings = settings;
   }

   @Override
   @NonNull
   public final ValueCache getStore() {
      return this.settings;
   }

   @Override
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      String result = (String) load(CACHE_TTL);
      if (result == null) {
         StringBuilder sb = new StringBuilder();
         Iterator vpnPackagesIter = this.vpnProvider.getVpnPackages().iterator();

         while(vpnPackagesIter.hasNext()) {
            sb.append((String)vpnPackagesIter.next()).append(',');
         }

         // Drops the trailing comma: packages a and b give "a,b," and then "a,b"; with no packages
         // the result is the empty string, which is still saved.
         if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
         }

         result = sb.toString();
         save(result);
      }

      return result;
   }
}
