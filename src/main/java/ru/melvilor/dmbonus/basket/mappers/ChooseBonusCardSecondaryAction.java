/*
 * Navigates to bonus-card selection using the factory's navigator. invoke reads the current
 * loyalty card from basketLoyaltyCardInteractor state, then passes its PAN, or null when the state
 * holds no card, and the stored list of cards.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard;
import ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigator;

public final class ChooseBonusCardSecondaryAction implements Function0 {
    public final BasketBonusItemFactory viewModel;
    public final List cards;

    public ChooseBonusCardSecondaryAction(BasketBonusItemFactory viewModel, List cards) {
        this.viewModel = viewModel;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        BasketBonusItemFactory basketBonusItemFactory = this.viewModel;
        SelectBonusCardNavigator selectBonusCardNavigator = basketBonusItemFactory.navSelectBonusCard;
        // Reading the state here rather than in the constructor means the PAN matches the card
        // held when invoke runs.
        LoyaltyCard loyaltyCard = basketBonusItemFactory.basketLoyaltyCardInteractor.state.card;
        selectBonusCardNavigator.openSelectBonusCard(loyaltyCard != null ? loyaltyCard.getPan() : null, this.cards);

        return Unit.INSTANCE;
    }
}
