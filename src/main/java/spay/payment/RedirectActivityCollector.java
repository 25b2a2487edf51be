/*
 * Flow collector that gives each emitted consumable event a handler bound to the redirect
 * activity. The event's consume method decides whether that handler runs.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public final class RedirectActivityCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity activity;

    public RedirectActivityCollector(RedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ConsumableEvent event = (ConsumableEvent) obj;
        // A new handler is created for each emission, so no handler state carries over from one
        // event to the next.
        event.consume(new RedirectActivityEventHandler(activity));
        return Unit.INSTANCE;
    }
}
