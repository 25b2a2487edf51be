/*
 * Restarts the coroutine job held by a RecentlyViewedDelegate, then optionally runs a completion
 * callback. invoke cancels any Job in the delegate's loadJob field and launches UpdateStateLambda
 * in the delegate's scope with the empty context and default start. It stores the new Job back in
 * loadJob, then calls onDone unless skipCallback is true or onDone is null.
 */
package ru.melvilor.dmbonus.basket.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

public final class RestartPaymentJobAction implements Function0 {
    public final RecentlyViewedDelegate viewModel;
    public final boolean skipCallback;
    public final Function0 onDone;

    public RestartPaymentJobAction(RecentlyViewedDelegate viewModel, boolean skipCallback, Function0 onDone) {
        this.viewModel = viewModel;
        this.skipCallback = skipCallback;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        RecentlyViewedDelegate viewModel = this.viewModel;

        // Cancel the running job and launch a new one
        Job job = viewModel.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // Writing the new Job back to loadJob is what lets the next invocation find and cancel it
        // before launching again.
        viewModel.loadJob = BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateLambda(viewModel, null));
        // onDone is called as soon as launch returns, without waiting for the new job to finish.
        if (!this.skipCallback) {
            Function0 onDone = this.onDone;
            if (onDone != null) {
                onDone.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
