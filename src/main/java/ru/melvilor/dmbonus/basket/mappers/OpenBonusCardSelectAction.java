/*
 * Gives the consumer a ChooseBonusCardFromListAction built from the stored factory and cards,
 * instead of navigating directly. Card selection opens only when the consumer invokes that action.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenBonusCardSelectAction implements Function0 {
    public final Function1 consumer;
    public final BasketBonusItemFactory viewModel;
    public final List cards;

    public OpenBonusCardSelectAction(Function1 consumer, BasketBonusItemFactory viewModel, List cards) {
        this.consumer = consumer;
        this.viewModel = viewModel;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        this.consumer.invoke(new ChooseBonusCardFromListAction(this.viewModel, this.cards));

        return Unit.INSTANCE;
    }
}
