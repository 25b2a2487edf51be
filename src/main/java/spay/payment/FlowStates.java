package spay.payment;

/**
 * Shared helper that turns a flow into state held in scope, starting from initialValue.
 */
public final class FlowStates {
    public static kotlinx.coroutines.flow.j1 stateIn(kotlinx.coroutines.flow.internal.k flowState, kotlinx.coroutines.i0 scope, Object initialValue) {
        // Each call passes a fresh u1, so callers cannot choose that argument.
        return kotlinx.coroutines.flow.k.u(flowState, scope, new kotlinx.coroutines.flow.u1(), initialValue);
    }
}
