/*
 * Collects UI effects and passes each one a new OtpCodeListener bound to the stored fragment
 * reference, so the effect can call back into it.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FragmentEventCollector implements FlowCollector {
    public final FragmentRef fragmentRef;

    public FragmentEventCollector(FragmentRef fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    /**
     * An emitted value that is not a UiEffect fails the cast with ClassCastException.
     */
    @Override
    public Object emit(Object event, Continuation<? super Unit> continuation) {
        ((UiEffect) event).accept(new OtpCodeListener(fragmentRef));
        return Unit.INSTANCE;
    }
}
