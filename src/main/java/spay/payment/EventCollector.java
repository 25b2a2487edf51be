/*
 * Flow collector for screen commands. Each emitted value is cast to ScreenCommand and handled by a
 * new CommandHandler that wraps the stored CardsFragment; emit then returns Unit without
 * suspending.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {
    public final CardsFragment listener;

    public EventCollector(CardsFragment cardsFragment) {
        this.listener = cardsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((ScreenCommand) obj).handle(new CommandHandler(this.listener));
        return Unit.INSTANCE;
    }
}
