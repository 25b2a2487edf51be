/*
 * Builds a StateFlow from the view model's pin state. The MutableStateFlow is wrapped in a
 * PinStateFlow together with the view model, and stateIn shares the result in the view model's
 * delegate scope.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CourierFlowCollector implements Function0 {
    public final int index;
    public final Object target;

    public CourierFlowCollector(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every index value lands in the same default branch, so index does not change the result.
        switch (this.index) {
            default:
                CourierAddressViewModel courierAddressViewModel = (CourierAddressViewModel) this.target;
                MutableStateFlow pinStateFlow = courierAddressViewModel.getPinStateFlow();
                // Lazily starts collecting upstream at the first subscriber and never stops until
                // the scope ends. Null is the value seen before the first emission.
                return FlowKt.stateIn(new PinStateFlow(pinStateFlow, courierAddressViewModel), courierAddressViewModel.getDelegateScope(), SharingStarted.Companion.getLazily(), null);
        }
    }
}
