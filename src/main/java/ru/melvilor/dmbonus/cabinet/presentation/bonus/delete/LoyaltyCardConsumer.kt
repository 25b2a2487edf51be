/*
 * Copies a delete state's card and kind into the presenter, then redraws it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.functions.Consumer

class LoyaltyCardConsumer(private val viewModel: BonusDeletePresenter) : Consumer<BonusDeletePresenter.DeleteBonusState> {
    override fun accept(it: BonusDeletePresenter.DeleteBonusState) = viewModel.run {
        loyaltyCard = it.card
        loyaltyKind = it.kind
        // Called after both fields are set, so the redraw sees the new card and kind together.
        updateView()
    }

}
