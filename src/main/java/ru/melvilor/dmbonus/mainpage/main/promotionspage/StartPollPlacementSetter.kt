/*
 * Callback that sets a start poll's placement to VIEW_ACTIONS, changing the passed model in place
 * and returning nothing.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

class StartPollPlacementSetter : Function1<StartPollInfo, Unit> {
    override fun invoke(startPollInfo: StartPollInfo) {
        startPollInfo.pollPlacement = UserFeedbackPollPlacement.VIEW_ACTIONS
    }
}
