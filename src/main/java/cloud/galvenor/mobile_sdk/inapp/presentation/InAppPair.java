/*
 * Immutable holder that pairs an in-app manager with an in-app model, both set once at
 * construction.
 */
package cloud.galvenor.mobile_sdk.inapp.presentation;

import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppModel;

public final class InAppPair {
    public final InAppManager manager;
    public final InAppModel model;

    public InAppPair(InAppManager manager, InAppModel model) {
        this.manager = manager;
        this.model = model;
    }
}
