/*
 * Closing poll page: a UserFeedbackPollPage that adds one text question to the shared page id and
 * button text.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFeedbackPollFinalPageModel constructor(
    override val proceedButtonText: String,
    override val pageId: String,
    val textQuestion: UserFeedbackPollQuestionModel
) : Parcelable, UserFeedbackPollPage
