/*
 * Acts as one callback type whose body is picked by mode, casting the captured target and the call
 * argument to whatever that body expects. A wrong pairing of mode, target and argument fails with
 * ClassCastException when invoked, not when constructed.
 */
package ru.melvilor.dmbonus.basket.presentation

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate
import ru.melvilor.dmbonus.domain.promocodes.model.AnalyticsPromocodeModel
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

/**
 * Single-argument callback whose body is chosen by [mode]; [target] is the value captured for that body.
 */
class BasketLambdaDispatcher(
    private val target: Any, private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (mode) {
        // Mode 0: the argument is an analytics promo-code model, and target is a string passed to
        // its promocode's z; that call's result is returned.
        0 -> (p1 as AnalyticsPromocodeModel).promocode.z(target as String)
        // Mode 1: forwards a checkout error state to the parent component's view model; with no
        // parent component nothing happens.
        1 -> (target as OrderSubmitDelegate).let { parent ->
            parent.parentComponent?.let { listener ->
                listener.viewModel.requestState((p1 as CheckoutErrorState))
            }
            Unit
        }
        else -> (target as GoodsListViewModel).let {
            // Any other mode: sets the poll info's placement from the goods list type.
            val startPollInfo = p1 as StartPollInfo
            // For example, a FAVORITES list sets VIEW_FAVORITES; any type other than FAVORITES or
            // BOUGHT sets null, overwriting a placement already set.
            when (it.listType) {
                GoodsListType.FAVORITES -> UserFeedbackPollPlacement.VIEW_FAVORITES
                GoodsListType.BOUGHT -> UserFeedbackPollPlacement.VIEW_BOUGHT
                else -> null
            }.let {
                startPollInfo.pollPlacement = it
            }
            Unit
        }
    }
}
