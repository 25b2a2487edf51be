/*
 * Takes poll start info and changes it in place, setting its placement to VIEW_PROFILE; no other
 * field is touched and nothing is returned.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

internal class FeedbackPollStarter : (StartPollInfo) -> Unit {
    override operator fun invoke(info: StartPollInfo) {
        info.placement = UserFeedbackPollPlacement.VIEW_PROFILE
    }
}
