/*
 * Background task that fetches the Google Play advertising ID and stores it in the view model's
 * cache; while a cached value is present, a run returns at once.
 */
package device.signals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdFetcher extends TaskExecutor.TimedTask {

    public final MainPageViewModel viewModel;

    public AdIdFetcher(MainPageViewModel mainPageViewModel) {
        this.viewModel = mainPageViewModel;
    }

    @Override
    public final void run() {
        MainPageViewModel model = this.viewModel;
        // A non-null cached value means the ID is already stored, so the Play services call is
        // skipped.
        if (model.getCachedValue(CachedStore.CACHE_TTL) != null) {
            return;
        }
        try {
            // Blocking Play services call, so this task must run off the main thread; a failure is
            // swallowed and leaves the cache empty, so a later run tries again.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(model.context);
            if (info != null) {
                model.setCachedValue(info.getId());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {
        }
    }
}
