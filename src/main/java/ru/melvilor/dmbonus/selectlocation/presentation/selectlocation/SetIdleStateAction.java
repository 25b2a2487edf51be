/*
 * RxJava Action that puts the select-location view model back into the idle request state and then
 * refreshes its button.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class SetIdleStateAction implements Action {
    public final SelectLocationViewModel viewModel;

    public SetIdleStateAction(SelectLocationViewModel selectLocationViewModel) {
        this.viewModel = selectLocationViewModel;
    }

    @Override
    public final void run() {
        SelectLocationViewModel selectLocationViewModel = this.viewModel;
        // The state is set first, so updateButtonState runs with the request state already Idle.
        selectLocationViewModel.setRequestState(RequestState.Idle.INSTANCE);
        selectLocationViewModel.updateButtonState();
    }
}
