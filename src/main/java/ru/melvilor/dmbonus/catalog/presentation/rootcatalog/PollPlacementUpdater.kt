/*
 * Sets the passed poll start info's placement to the catalog view, changing that object in place
 * rather than returning a new one.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

object PollPlacementUpdater : (StartPollInfo) -> Unit {
    override fun invoke(info: StartPollInfo) {
        info.pollPlacement = UserFeedbackPollPlacement.VIEW_CATALOG
    }
}
