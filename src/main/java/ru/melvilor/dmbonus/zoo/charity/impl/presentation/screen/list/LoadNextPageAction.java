/*
 * A callback bound to one list view model that asks it to load the next page when invoked.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadNextPageAction implements Function0 {
    public final ZooCharityListViewModel viewModel;

    public LoadNextPageAction(ZooCharityListViewModel zooCharityListViewModel) {
        this.viewModel = zooCharityListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ZooCharityListViewModel zooCharityListViewModel = this.viewModel;
        // Requests the page after the current one; for example, page 2 becomes loadRange(3). The
        // page field is only read here, not changed.
        zooCharityListViewModel.loadRange(zooCharityListViewModel.page + 1);
        return Unit.INSTANCE;
    }
}
