/*
 * Callback that reports the choice of one store, with a given map view mode, through the
 * presenter's sendStoreChoosing, and returns Unit.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.model.store.MapStoreModel;

public final class StoreAnalyticsAction implements Function0 {

    public final CartDeliveryStorePresenter presenter;

    public final MapStoreModel store;

    public final Analytics.MapViewMode analyticsEvent;

    /**
     * Store and mode are fixed at construction, so each invoke repeats the same choice; unlike
     * MapPinSelectAction, it sends without first checking availability.
     */
    public StoreAnalyticsAction(CartDeliveryStorePresenter cartDeliveryStorePresenter, MapStoreModel mapStoreModel, Analytics.MapViewMode mapViewMode) {
        this.presenter = cartDeliveryStorePresenter;
        this.store = mapStoreModel;
        this.analyticsEvent = mapViewMode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Analytics.MapViewMode analyticsEvent = this.analyticsEvent;
        String storeId = this.store.getId();
        this.presenter.sendStoreChoosing(storeId, analyticsEvent);
        return Unit.INSTANCE;
    }
}
