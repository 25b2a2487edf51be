/*
 * Opens the bonus-card selection screen through the factory's navSelectBonusCard. invoke takes the
 * loyalty card from basketLoyaltyCardInteractor state and passes its PAN, or null if no card is
 * set, along with the stored cards list.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard;
import ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigator;

public final class ChooseBonusCardFromListAction implements Function0 {
    public final BasketBonusItemFactory viewModel;
    public final List cards;

    public ChooseBonusCardFromListAction(BasketBonusItemFactory viewModel, List cards) {
        this.viewModel = viewModel;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        BasketBonusItemFactory basketBonusItemFactory = this.viewModel;
        SelectBonusCardNavigator selectBonusCardNavigator = basketBonusItemFactory.navSelectBonusCard;
        // The card is looked up on each invoke, so a card chosen after construction is the one
        // whose PAN is sent.
        LoyaltyCard loyaltyCard = basketBonusItemFactory.basketLoyaltyCardInteractor.state.card;
        selectBonusCardNavigator.openSelectBonusCard(loyaltyCard != null ? loyaltyCard.getPan() : null, this.cards);

        return Unit.INSTANCE;
    }
}
