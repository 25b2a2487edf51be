/*
 * Passes each emitted DialogEvent to its handle method, wrapping the dialog holder in a new
 * DialogEventHandler each time.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DialogCollector implements FlowCollector {
    public final DialogHolder dialog;

    public DialogCollector(DialogHolder dialogHolder) {
        this.dialog = dialogHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((DialogEvent) obj).handle(new DialogEventHandler(this.dialog));
        return Unit.INSTANCE;
    }
}
