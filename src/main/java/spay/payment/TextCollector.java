/*
 * Sets each emitted String as the text of the holder's text view.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextCollector implements FlowCollector {
    public final TextHolder binding;

    public TextCollector(TextHolder textHolder) {
        this.binding = textHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast fails with a ClassCastException for any non-String value.
        this.binding.textView.setText((String) obj);
        return Unit.INSTANCE;
    }
}
