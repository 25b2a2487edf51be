/*
 * Holds two objects and reads them in one of two ways, depending on the method called: as two
 * deferred handlers, or as an in-app manager plus the model it records.
 */
package cloud.galvenor.mobile_sdk.inapp.presentation;

import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppCallbacks;
import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppModel;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

// Shared by two callbacks; what the two held objects are depends on which callback is used.
public final class InAppShownListener implements InAppCallbacks, Deferred.DeferredHandler {
    public final Object presenter;
    public final Object inAppModel;

    /**
     * Takes untyped arguments, so the casts in handle or onShown are the only type checks; a wrong
     * type fails there with ClassCastException.
     */
    public InAppShownListener(Object presenter, Object model) {
        this.presenter = presenter;
        this.inAppModel = model;
    }

    @Override
    public void handle(Provider provider) {
        Deferred.DeferredHandler first = (Deferred.DeferredHandler) this.presenter;
        Deferred.DeferredHandler second = (Deferred.DeferredHandler) this.inAppModel;
        // The same provider goes to the presenter slot first and then the model slot.
        first.handle(provider);
        second.handle(provider);
    }

    @Override
    public void onShown() {
        InAppManager m = (InAppManager) this.presenter;
        InAppModel im = (InAppModel) this.inAppModel;
        // Saves the model's id through the manager's interactor.
        m.interactor.saveShownInApp(im.getId());
    }
}
