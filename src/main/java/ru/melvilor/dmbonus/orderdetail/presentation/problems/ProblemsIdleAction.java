/*
 * RxJava Action that, when run, resets the problems view model's request state to the shared
 * RequestState.Idle singleton, so repeated runs store the same object.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ProblemsIdleAction implements Action {
    public final OrderProblemsViewModel viewModel;

    public ProblemsIdleAction(OrderProblemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.requestStateLiveData.setValue(RequestState.Idle.INSTANCE);
    }
}
