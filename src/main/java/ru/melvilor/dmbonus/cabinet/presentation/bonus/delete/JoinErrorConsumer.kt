/*
 * Handles a failed card merge: it clears the card's loading flag, shows a snackbar and rebuilds
 * the list so the button stops loading. HTTP 412 gets the join-failure text, and any other error,
 * whether HTTP or not, gets the general error text.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.zoo.R

class JoinErrorConsumer(private val presenter: BonusDeletePresenter, private val card: LoyaltyCard) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.deletingCardIds.remove(card.cftId.toString())
        val isJoinError = t is HttpException && t.code() == 412
        val error = if (isJoinError) {
            R.string.bonus_join_fail
        } else {
            R.string.general_toast_error
        }
        presenter.nav.showSnackbarText(
            text = presenter.resManager.getString(error),
            // Not an error snackbar: the plain text one.
            animated = false
        )
        presenter.buildCardItems()
    }
}
