/*
 * Observes request states for OrdersListContainerFragment. On each change it reads the current
 * value of the view model's request-state LiveData instead of using the state passed to onChanged,
 * and it takes the VERBOSE log level.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.utils.AppLogger;

public final class ContainerViewModelObserver implements Observer<RequestState> {

    public final OrdersListContainerFragment fragment;

    public ContainerViewModelObserver(OrdersListContainerFragment ordersListContainerFragment) {
        this.fragment = ordersListContainerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(RequestState requestState) {
        this.fragment.getViewModel().getRequestStateLiveData().getValue();
        AppLogger.LogLevel logLevel = AppLogger.LogLevel.VERBOSE;
    }
}
