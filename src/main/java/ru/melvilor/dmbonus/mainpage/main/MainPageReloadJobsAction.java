/*
 * Restarts the main page ViewModel's background work. It cancels the downtime refresh, refresh and
 * block-loading jobs, then launches MainPageStartupCoroutine in the ViewModel scope and stores it
 * as the new refreshOnDowntimeJob.
 */
package ru.melvilor.dmbonus.mainpage.main;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

/** Cancels the running jobs and starts the startup coroutine again. */
public final class MainPageReloadJobsAction implements Function0 {
    public final MainPageViewModel viewModel;

    public MainPageReloadJobsAction(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MainPageViewModel mainPageViewModel = this.viewModel;
        // Each job field stays null until its job is first launched, so every cancel is guarded.
        // Passing null uses the default cancellation cause.
        Job prevJob = mainPageViewModel.refreshOnDowntimeJob;
        if (prevJob != null) {
            prevJob.cancel(null);
        }
        Job prevRefresh = mainPageViewModel.refreshJob;
        if (prevRefresh != null) {
            prevRefresh.cancel(null);
        }
        Job prevLoad = mainPageViewModel.blocksLoadJob;
        if (prevLoad != null) {
            prevLoad.cancel(null);
        }
        MainPageViewModel mainPageViewModel2 = this.viewModel;
        // Stored so that the next invocation can cancel it. Because it runs in viewModelScope, it
        // is also cancelled when the ViewModel is cleared.
        mainPageViewModel2.refreshOnDowntimeJob =
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainPageViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainPageStartupCoroutine(null, mainPageViewModel2));
        return Unit.INSTANCE;
    }
}
