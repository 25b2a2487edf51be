/*
 * Holds the same optional poll-start fields as startPoll in mutable properties. All are null by
 * default, so they can be filled in one at a time.
 */
package ru.melvilor.dmbonus.user.feedback.api.presentation.delegate

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement

data class StartPollInfoModel(
    var pollPlacement: UserFeedbackPollPlacement? = null,
    var categoryId: String? = null,
    var brandId: String? = null,
    var productId: String? = null,
    var actionUrl: String? = null,
)
