/*
 * RxJava Action that switches the view model's loading state off by calling applyLoading(false).
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier;

import io.reactivex.rxjava3.functions.Action;

public final class CourierRefreshAction implements Action {
    public final CourierMapViewModel presenter;

    public CourierRefreshAction(CourierMapViewModel courierMapViewModel) {
        this.presenter = courierMapViewModel;
    }

    @Override
    public final void run() {
        this.presenter.applyLoading(false);
    }
}
