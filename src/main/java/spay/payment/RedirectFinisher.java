/*
 * Flow collector that finishes the redirect on the activity when true is emitted and ignores
 * false.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public final class RedirectFinisher implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity activity;

    public RedirectFinisher(RedirectActivity redirectActivity) {
        this.activity = redirectActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        boolean finished = ((Boolean) value).booleanValue();
        // False emissions do nothing, so the activity stays open until a true value arrives.
        if (finished) {
            RedirectActivity.finishRedirect(this.activity);
        }
        return Unit.INSTANCE;
    }
}
