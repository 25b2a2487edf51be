/*
 * Callback for a tap on a store pin on the map. If the presenter has an availability entry for the
 * store, it records the choice of that store in MAP_PIN mode; otherwise it shows a general error
 * toast.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability;
import ru.melvilor.dmbonus.model.store.MapStoreModel;

public final class MapPinSelectAction implements Function0 {

    public final CartDeliveryStorePresenter presenter;

    public final MapStoreModel store;

    public MapPinSelectAction(CartDeliveryStorePresenter cartDeliveryStorePresenter, MapStoreModel mapStoreModel) {
        this.presenter = cartDeliveryStorePresenter;
        this.store = mapStoreModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartDeliveryStorePresenter presenter = this.presenter;
        // A null lookup result, whether from an unknown id or a null entry, leads to the error
        // toast instead of the choice.
        if (((DeliveryAvailability) presenter.getDeliveryAvailabilities().get(this.store.getId())) != null) {
            presenter.sendStoreChoosing(this.store.getId(), Analytics.MapViewMode.MAP_PIN);
        } else {
            presenter.getNavigator().showToast(presenter.getResourceManager().getString(ru.melvilor.dmbonus.zoo.R.string.general_toast_error), false);
        }
        return Unit.INSTANCE;
    }
}
