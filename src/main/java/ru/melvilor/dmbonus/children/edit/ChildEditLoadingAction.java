/*
 * RxJava Action that sets the held view model's loading state to false each time it runs.
 */
package ru.melvilor.dmbonus.children.edit;

import io.reactivex.rxjava3.functions.Action;

public final class ChildEditLoadingAction implements Action {
    public final ChildEditViewModel viewModel;

    public ChildEditLoadingAction(ChildEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.setLoading(false);
    }
}
