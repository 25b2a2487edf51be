package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Emits TRUE to eventFlow. SurveySubmitAction passes it to SurveySubmitAction2.
 */
public final class ShowProgressAction implements Function0 {
    public final OrderRateViewModel2 viewModel;

    public ShowProgressAction(OrderRateViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.eventFlow.tryEmit(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
