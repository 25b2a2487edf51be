/*
 * Sets the poll placement on the start info to the empty-cart view, changing the passed object in
 * place.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

class CartEmptyPollUpdater : (StartPollInfo) -> Unit {

	override fun invoke(it: StartPollInfo) {
		it.pollPlacement = UserFeedbackPollPlacement.VIEW_EMPTY_CART
	}
}
