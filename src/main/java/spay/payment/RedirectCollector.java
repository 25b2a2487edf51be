/*
 * Flow collector that lets each emitted redirect act on the redirect activity through a new
 * RedirectAction.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public final class RedirectCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity activity;

    public RedirectCollector(RedirectActivity redirectActivity) {
        this.activity = redirectActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Redirect) value).handle(new RedirectAction(this.activity));
        return Unit.INSTANCE;
    }
}
