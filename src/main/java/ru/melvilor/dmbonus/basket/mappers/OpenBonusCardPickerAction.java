/*
 * Passes a ChooseBonusCardAction made from the stored factory and card list to the consumer. The
 * card picker opens only once the consumer invokes the action it receives.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenBonusCardPickerAction implements Function0 {
    public final Function1 consumer;
    public final BasketBonusItemFactory viewModel;
    public final List cards;

    public OpenBonusCardPickerAction(Function1 consumer, BasketBonusItemFactory viewModel, List cards) {
        this.consumer = consumer;
        this.viewModel = viewModel;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        this.consumer.invoke(new ChooseBonusCardAction(this.viewModel, this.cards));

        return Unit.INSTANCE;
    }
}
