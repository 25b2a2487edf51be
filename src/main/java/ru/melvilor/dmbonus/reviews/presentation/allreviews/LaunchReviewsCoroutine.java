/*
 * Deferred action that starts loading reviews for one product when invoked. It launches a
 * LoadReviewsLambda built from the stored view model, product id and bundle, then returns Unit.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchReviewsCoroutine implements Function0 {

    public final AllReviewsViewModel2 viewModel;

    public final String productId;

    public final Bundle bundle;

    public LaunchReviewsCoroutine(AllReviewsViewModel2 viewModel, String productId, Bundle bundle) {
        this.viewModel = viewModel;
        this.productId = productId;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        int i = AllReviewsViewModel2.defaultInt;
        AllReviewsViewModel2 viewModel = this.viewModel;
        // viewModelScope ties the job to the view model, so it is cancelled when the view model is
        // cleared; DEFAULT start schedules it at once, and the empty context adds nothing to the
        // scope's own.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadReviewsLambda(viewModel, this.productId, this.bundle, null));
        return Unit.INSTANCE;
    }
}
