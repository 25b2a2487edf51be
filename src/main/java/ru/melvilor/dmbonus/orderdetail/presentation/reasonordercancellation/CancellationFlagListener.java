/*
 * Kotlin one-argument callback that unboxes a Boolean loading flag and stores it in the view
 * model's loadingState flow. A null argument throws NullPointerException on unboxing. Because
 * MutableStateFlow ignores values equal to its current one, repeating the same flag emits nothing
 * new.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class CancellationFlagListener implements Function1 {
    public final ReasonOrderCancellationViewModel viewModel;

    public CancellationFlagListener(ReasonOrderCancellationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object loadingFlag) {
        boolean isLoading = ((Boolean) loadingFlag).booleanValue();
        MutableStateFlow loadingState = this.viewModel.getLoadingState();
        loadingState.setValue(Boolean.valueOf(isLoading));
        return Unit.INSTANCE;
    }
}
