/*
 * Receives an app set id result from the Play services task, records its scope on the provider
 * reached through the owning task, and stores the id only when that scope matches the requested
 * info type.
 */
package device.signals;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import zone.bi.mobile.fingerprint.api.InfoType;

/**
 * <p>Stores the received app set id when its scope matches the requested info type.
 */

public final class AppSetIdListener implements OnSuccessListener {

    public final AppSetIdTask owner;

    public final InfoType infoType;

    public AppSetIdListener(AppSetIdTask owner, InfoType infoType) {
        this.owner = owner;
        this.infoType = infoType;
    }

    @Override
    public final void onSuccess(Object response) {
        AppSetIdInfo appSetIdInfo = (AppSetIdInfo) response;

        AppSetIdProvider provider = owner.owner;

        // The scope is recorded even when the id is then dropped; 1 and 2 are the AppSetIdInfo app
        // and developer scopes tested below.
        provider.attempts = appSetIdInfo.getScope();

        String appSetId = appSetIdInfo.getId();

        if (infoType == InfoType.AppSetIdScopeApp && provider.attempts == 1) {
            provider.store(appSetId);
        } else if (infoType == InfoType.AppSetIdScopeDeveloper && provider.attempts == 2) {
            provider.store(appSetId);
        }
    }
}
