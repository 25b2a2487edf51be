/*
 * Turns a source flow into a StateFlow within the given scope, seeded with the initial value.
 */
package spay.payment;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowStates {
    public static StateFlow stateIn(kotlinx.coroutines.flow.internal.k flowState, CoroutineScope scope, Object initialValue) {
        // WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last subscriber
        // leaves but keeps the last value indefinitely. Until the first value arrives, the initial
        // value is what subscribers see.
        return FlowKt.stateIn(flowState, scope, SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), initialValue);
    }
}
