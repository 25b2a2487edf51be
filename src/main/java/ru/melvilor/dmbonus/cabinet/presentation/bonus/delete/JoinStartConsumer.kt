/*
 * Runs when the merge request is subscribed: it marks the card as being merged and rebuilds the
 * list, so that card's button shows its loading state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

class JoinStartConsumer(private val presenter: BonusDeletePresenter, private val card: LoyaltyCard) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        presenter.deletingCardIds.add(card.cftId.toString())
        presenter.buildCardItems()
    }
}
