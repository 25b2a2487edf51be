/*
 * Sets the start-poll info's placement to VIEW_ORDERS_ARCHIVE, changing the passed object in place
 * and returning nothing.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

class PollPlacementSetter : Function1<StartPollInfo, Unit> {
    override fun invoke(it: StartPollInfo) {
        it.pollPlacement = UserFeedbackPollPlacement.VIEW_ORDERS_ARCHIVE
    }
}
