/*
 * RxJava Action run when a card deletion completes. It clears the card's pending mark, shows the
 * success message through the navigator, then rebuilds state and asks the BonusDeletePresenter to
 * refresh.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard;
import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class DeleteSuccessAction implements Action {
    public final LoyaltyCard card;
    public final BonusDeletePresenter presenter;

    public DeleteSuccessAction(BonusDeletePresenter bonusDeletePresenter, LoyaltyCard loyaltyCard) {
        this.presenter = bonusDeletePresenter;
        this.card = loyaltyCard;
    }

    @Override
    public final void run() {
        BonusDeletePresenter presenter = this.presenter;
        // The set holds ids as strings, so getCftId is converted with String.valueOf to match.
        // Removing it first means updateState sees the set without this card.
        presenter.deletingCardIds.remove(String.valueOf(card.getCftId()));
        SnackbarController.DefaultImpls.showMessage(presenter.nav, presenter.resManager.getString(R.string.bonus_join_success), false, null, 6);
        presenter.updateState();
        presenter.refresh();
    }
}
