/*
 * Bundles a dispatcher with the feedback repository and fetches a poll's scheme on demand.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository as public properties.
 */
class SendPollUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val userFeedbackRepository: UserFeedbackRepository
) {

    /**
     * Passes the id, placement and nullable action URL unchanged, in the caller's context rather
     * than on the held dispatcher.
     */
    suspend fun getSingle(pollId: String, placement: UserFeedbackPollPlacement, actionUrl: String?) =
        userFeedbackRepository.getPollScheme(pollId, placement, actionUrl)
}
