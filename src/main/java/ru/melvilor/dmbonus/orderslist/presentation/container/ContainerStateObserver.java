/*
 * Reacts to request-state updates for the orders list container. Each non-null state is bound to
 * the binding's error view. The view model's current APM load status is then reported for the
 * fragment and its view.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

import android.view.View;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenApmKt;
import ru.melvilor.dmbonus.orderslist.databinding.OrdersListBinding;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ContainerStateObserver implements Observer<RequestState> {

    public final OrdersListBinding binding;

    public final OrdersListContainerFragment fragment;

    public final View view;

    public ContainerStateObserver(OrdersListBinding ordersListBinding, OrdersListContainerFragment ordersListContainerFragment, View view) {
        this.binding = ordersListBinding;
        this.fragment = ordersListContainerFragment;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(RequestState requestState) {
        // A null update changes nothing: the error view keeps its last state and no status is
        // tracked.
        if (requestState != null) {
            this.binding.errorView.bindState(requestState);
            OrdersListContainerFragment ordersListContainerFragment = this.fragment;
            // The load status comes from the view model at the moment the update arrives, not from
            // the requestState argument.
            LoadStatus loadStatus = ordersListContainerFragment.getViewModel().getApmState();
            ScreenApmKt.trackStatus(ordersListContainerFragment, this.view, loadStatus);
        }
    }
}
