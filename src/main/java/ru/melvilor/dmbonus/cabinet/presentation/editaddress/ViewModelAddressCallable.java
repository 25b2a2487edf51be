/*
 * Callable that returns the result of the view model's locationRepository.getLocation(), so the
 * lookup runs on whichever thread calls call().
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import java.util.concurrent.Callable;

public final class ViewModelAddressCallable implements Callable {
    public final EditAddressViewModel viewModel;
    public ViewModelAddressCallable(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final Object call() { return viewModel.locationRepository.getLocation(); }
}
