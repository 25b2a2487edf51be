/*
 * Finishes a successful request for one card by clearing its id from deletingCardIds and showing a
 * text snackbar. It then calls start(), the same call the screen uses for its first load and for
 * refreshes.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class CardDeleteSuccessCollector(
    private val viewModel: BonusCardDeleteViewModel,
    private val card: LoyaltyCardModel,
) {
    suspend fun invoke(
        result: Result2<*>,
    ) {
        viewModel.deletingCardIds.remove(card.cardId)
        viewModel.navigation.showSnackbarText(viewModel.resManager.getString(R.string.bonus_join_success))
        viewModel.start()
    }
}
