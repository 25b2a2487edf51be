/*
 * Function0 adapter that fixes a handler and a card at construction. A caller that can only hold a
 * no-argument callback can later run the handler on that card. invoke returns Unit.INSTANCE, as a
 * Kotlin function type expects.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel;
import ru.melvilor.dmbonus.bonus.presentation.delete.CardDeleteFunction;

// Passes the bound card to the delete handler.
public final class CardDeleteAction implements Function0 {

    public final LoyaltyCardModel card;

    public final CardDeleteFunction handler;

    public CardDeleteAction(
		CardDeleteFunction handler,
		LoyaltyCardModel card
	) {
        this.handler = handler;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.card);
        return Unit.INSTANCE;
    }
}
