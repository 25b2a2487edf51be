/*
 * Runs one of three unrelated deferred actions behind a no-argument function, chosen by the
 * integer kind, with receiver and value cast to the types that branch expects. Kind 0 starts the
 * card deletion request through the presenter's loyalty repository and returns its subscription.
 * Kind 1 forwards a product click from the reviews screen with analytics data. Any other kind
 * switches a Boolean state off and then back on from a coroutine.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.exceptionshandler.handleCompletableErrors
import ru.melvilor.dmbonus.ext.withSchedulers
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel

internal class ActionRunner(
    private val kind: Int,
    private val receiver: Any,
    private val value: Any,
) : () -> Any {
    override fun invoke(): Any {
        // If receiver or value does not match the chosen kind, the cast throws ClassCastException
        // before any work starts.
        when (kind) {
            0 -> {
                val presenter = receiver as BonusDeletePresenter
                val card = value as LoyaltyCard
                val cftId = card.cftId.toString()
                // Only this branch returns a value, the Disposable from subscribe(); the other
                // branches fall through to Unit.
                return presenter.loyaltyInteractor.loyaltyRepository
                    .deleteCard(cftId)
                    .withSchedulers()
                    .doOnSubscribe(DeleteSuccessAction(presenter, card))
                    .handleCompletableErrors(presenter.disposeSingleOnDestroyView)
                    .doOnError(LoadDataReference(presenter, card))
                    .d(LoadDataErrorConsumer(presenter, card))
                    .subscribe()
            }
            1 -> {
                val reviewsViewModel = receiver as AllReviewsViewModel
                val goods = value as Goods
                reviewsViewModel.productDelegate.onProductClick(
                    productModel = reviewsViewModel.productDelegateModelMapper.map(goods),
                    analyticsData = GoodsDelegateAnalyticsData(
                        page = AnalyticsPage.REVIEWS,
                        labels = goods.labels?.mapNotNull(GoodsLabelsMapper::mapGoodsLabelsToAnalyticsLabels),
                    ),
                )
            }
            else -> {
                val state = receiver as MutableState<Boolean>
                // False is set at once, but true is set only when the launched coroutine runs, so
                // observers see a false-then-true change.
                state.value = false
                (value as CoroutineScope).launch {
                    state.value = true
                }
            }
        }
        return Unit
    }
}
