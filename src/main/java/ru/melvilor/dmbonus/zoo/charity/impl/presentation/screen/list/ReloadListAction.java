/*
 * A callback bound to one list view model that drops every stored filter and then reloads the
 * list.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadListAction implements Function0 {
    public final ZooCharityListViewModel viewModel;

    public ReloadListAction(ZooCharityListViewModel zooCharityListViewModel) {
        this.viewModel = zooCharityListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ZooCharityListViewModel zooCharityListViewModel = this.viewModel;
        // Filters are cleared first so that reload runs only after the filter repository has been
        // emptied; swapping the two calls would reload with the old filters still set.
        zooCharityListViewModel.clearFilterUseCase.filterRepository.clearFilters();
        zooCharityListViewModel.reload();
        return Unit.INSTANCE;
    }
}
