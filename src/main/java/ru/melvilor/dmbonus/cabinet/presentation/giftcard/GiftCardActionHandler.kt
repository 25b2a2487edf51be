/*
 * Dispatches one callback to one of several handlers chosen by kind, casting the target and the
 * argument to the types that branch expects; a mismatch fails the cast when the callback runs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uidemo.delegate.DeliveryProgressDelegate
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem

class GiftCardActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val n = target as GiftCardFragment
                val state = p1 as RequestState?
                if (state != null) { val progress: RecyclerPagedProgress? = n.progress; if (progress != null) progress.bindState(state) }
                Unit
            }
            1 -> {
                val t1 = target as OrderProblemsViewModel
                val clickedAnswer = p1 as OrderSurveyAnswer
                t1.onAnswerSelected(clickedAnswer)
                Unit
            }
            // Returns whatever onRatingSelected returns, unlike the other branches, which return
            // Unit.
            2 -> SelectRatingView.onRatingSelected(target as SelectRatingView, p1 as RatingItem.State)
            else -> {
                val s = target as DeliveryProgressDelegate
                p1 as ButtonItem.State
                // Any kind other than 0, 1 or 2 lands here: the amount drops by one, for example
                // from 5 to 4, and the parent is notified only if it is set.
                s.amount--
                val d = s.parent; if (d != null) d.onEvent()
                Unit
            }
        }
    }
}
