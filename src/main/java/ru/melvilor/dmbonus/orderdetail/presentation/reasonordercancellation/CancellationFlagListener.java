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
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing. A non-Boolean throws
        // ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MutableStateFlow loadingState = this.viewModel.getLoadingState();
        loadingState.setValue(Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
