package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

/**
 * The cart screen's poll request: the cart placement, set on the passed info in place.
 */
class CartFeedbackPollSource : (StartPollInfo) -> Unit {
    override fun invoke(info: StartPollInfo) {
        info.pollPlacement = UserFeedbackPollPlacement.VIEW_EMPTY_CART
    }
}
