/*
 * Flow collector that passes each emitted consumable event a handler built around the phone-auth
 * web view fragment.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClickActionCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PhoneAuthWebViewFragment action;

    public ClickActionCollector(PhoneAuthWebViewFragment phoneAuthWebViewFragment) {
        this.action = phoneAuthWebViewFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ConsumableEvent event = (ConsumableEvent) obj;
        // The event's consume method decides whether the handler runs; this collector does no
        // check of its own.
        event.consume(new androidx.compose.foundation.gestures.q0(action, 1));
        return Unit.INSTANCE;
    }
}
