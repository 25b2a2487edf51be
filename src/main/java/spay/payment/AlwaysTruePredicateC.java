/*
 * Listener that ignores every event and whose evaluate returns Boolean.TRUE for any input, null
 * included.
 */
package spay.payment;

public final class AlwaysTruePredicateC implements ScreenListener {
    @Override
    public final void onEvent(BnplEvent event) {
    }

    @Override
    public final Object evaluate(EvaluationInput input) {
        return Boolean.TRUE;
    }
}
