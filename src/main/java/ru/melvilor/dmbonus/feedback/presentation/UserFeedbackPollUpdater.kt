/*
 * A function object that overwrites the pollPlacement of the given poll start info with the help
 * view placement, changing it in place and returning nothing.
 */
package ru.melvilor.dmbonus.feedback.presentation

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

internal class UserFeedbackPollUpdater : (StartPollInfo) -> Unit {

    override fun invoke(startPollInfo: StartPollInfo) {
        startPollInfo.pollPlacement = UserFeedbackPollPlacement.VIEW_HELP
    }
}
