/*
 * Creates a new MutableStateFlow seeded with the view model's getInitialState() on every call, so
 * each call returns a separate flow.
 */
package ru.melvilor.dmbonus.basepresentation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

public final class FlowStateProvider implements Function0 {
    public final BaseViewModel viewModel;

    public FlowStateProvider(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(this.viewModel.getInitialState());
    }
}
