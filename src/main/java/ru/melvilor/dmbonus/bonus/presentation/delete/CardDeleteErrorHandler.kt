/*
 * Handles a failed request for one card by clearing its id from deletingCardIds, showing an error
 * snackbar and redrawing the list.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class CardDeleteErrorHandler(
    private val viewModel: BonusCardDeleteViewModel,
    private val card: LoyaltyCardModel,
) {
    suspend fun invoke(
        collector: FlowCollector<Result2<*>>,
        it: Throwable,
    ) {
        viewModel.deletingCardIds.remove(card.cardId)

        // An error that wraps another exception is judged by its cause, and an exception with no
        // cause is judged as it is.
        val cause = it.cause ?: it

        // A LoyaltyErrorException.JoinCardErrorException gets the bonus_join_fail text, and any
        // other error gets the general error text.
        viewModel.navigation.showSnackbarError(
            when (cause) {
                is LoyaltyErrorException.JoinCardErrorException -> viewModel.resManager.getString(R.string.bonus_join_fail)
                else -> viewModel.resManager.getString(R.string.general_toast_error)
            },
            false
        )
        viewModel.renderContent()
    }
}
