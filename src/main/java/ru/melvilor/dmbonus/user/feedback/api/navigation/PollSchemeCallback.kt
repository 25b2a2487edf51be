/*
 * Lets a caller hand over a poll scheme model to open that poll.
 */
package ru.melvilor.dmbonus.user.feedback.api.navigation

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollSchemeModel

interface PollSchemeCallback {
    fun openPoll(pollScheme: UserFeedbackPollSchemeModel)
}
