/*
 * Opens the bonus-card selection screen for a given card list. invoke reads the loyalty card
 * currently held in the factory's basketLoyaltyCardInteractor state. It passes that card's PAN, or
 * null when no card is set, together with the stored cards list to navSelectBonusCard.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard;
import ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigator;

public final class ChooseBonusCardAction implements Function0 {
    public final BasketBonusItemFactory viewModel;
    public final List cards;

    public ChooseBonusCardAction(BasketBonusItemFactory viewModel, List cards) {
        this.viewModel = viewModel;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        BasketBonusItemFactory basketBonusItemFactory = this.viewModel;
        SelectBonusCardNavigator selectBonusCardNavigator = basketBonusItemFactory.navSelectBonusCard;
        // State is read at invoke time, so the PAN passed reflects the card held then, not when
        // this action was built.
        LoyaltyCard loyaltyCard = basketBonusItemFactory.basketLoyaltyCardInteractor.state.card;
        selectBonusCardNavigator.openSelectBonusCard(loyaltyCard != null ? loyaltyCard.getPan() : null, this.cards);

        return Unit.INSTANCE;
    }
}
