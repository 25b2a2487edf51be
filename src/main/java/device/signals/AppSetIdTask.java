/*
 * Issues the AppSet ID request for its owning provider, but returns early when the provider's
 * cache already holds a value under CachedStore.TTL.
 */
package device.signals;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

/**
 * Task that requests the AppSet ID when no cached value is present.
 */
public final class AppSetIdTask extends AsyncCollector.TimedTask {
    public final AppSetIdProvider owner;

    public AppSetIdTask(AppSetIdProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppSetIdProvider provider = owner;
        zone.bi.mobile.fingerprint.api.InfoType infoType = provider.infoType;
        Object cached = provider.load(CachedStore.TTL);
        // Any non-null cached value stops a new request, including the "0" that the provider's
        // getValue rejects.
        if (cached != null) {
            return;
        }

        Task<AppSetIdInfo> task = AppSet.getClient(provider.context).getAppSetIdInfo();
        task.addOnSuccessListener(new AppSetIdListener(this, infoType));
    }
}
