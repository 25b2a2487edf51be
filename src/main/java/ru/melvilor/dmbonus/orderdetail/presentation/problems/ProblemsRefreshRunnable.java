/*
 * Writes textValueLiveData's current value back into it, so observers receive the same value
 * again, null included, without any new data.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

public final class ProblemsRefreshRunnable implements Runnable {
    public final OrderProblemsViewModel viewModel;

    public ProblemsRefreshRunnable(OrderProblemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.textValueLiveData.setValue(this.viewModel.textValueLiveData.getValue());
    }
}
