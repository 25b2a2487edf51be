/*
 * Adds a poll-starting entry point to a screen controller. Every target field is optional and
 * defaults to null, so callers pass only what applies.
 */
package ru.melvilor.dmbonus.user.feedback.api.presentation.delegate

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement

interface PollStarter : ScreenController {
    fun startPoll(
        pollPlacement: UserFeedbackPollPlacement? = null,
        categoryId: String? = null,
        brandId: String? = null,
        productId: String? = null,
        actionUrl: String? = null
    )
}
