/*
 * Packs four unrelated actions into one Function1 and picks one by kind; target must be of the
 * type that kind expects, or the cast throws ClassCastException. Kind 0 dismisses a
 * UniversalInfoFragment, 1 drops a checkout delegate's pending request and refreshes it, and 2
 * fills poll info for a search screen. Any other kind calls a ButtonClosePopAction. Only kind 2
 * reads the argument, and every branch returns Unit.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutProductsDelegate
import ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel
import ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.AdsDialog.ButtonClosePopAction
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

internal class UniversalInfoActionHandler(
    val target: Any, val kind: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                (target as UniversalInfoFragment).dismiss()
            }
            1 -> {
                (target as CheckoutProductsDelegate).apply {
                    // The request and its data are cleared together before updateState, so the
                    // refreshed state sees neither of them.
                    currentRequest = null
                    currentRequestData = null
                    updateState()
                }
            }
            2 -> {
                val viewModel = target as SearchGoodsListViewModel
                val pollInfo = p1 as StartPollInfo
                val filter = viewModel.goodsFilter
                // A non-null filter that is not clear gives VIEW_FILTERED_SEARCH_RESULTS. A null
                // filter, or one that is clear, gives VIEW_SEARCH_RESULTS.
                pollInfo.placement = if (filter != null && !filter.isClearFilter()) {
                    UserFeedbackPollPlacement.VIEW_FILTERED_SEARCH_RESULTS
                } else UserFeedbackPollPlacement.VIEW_SEARCH_RESULTS
                // The poll info passed in is changed in place; nothing is returned from it.
                pollInfo.actionUrl = viewModel.initialSearchKey
            }
            else -> {
                (target as ButtonClosePopAction)
                    .invoke()
            }
        }
        return Unit
    }
}
