/*
 * Bundles a coroutine dispatcher with the feedback repository, and invoking it fetches active
 * polls.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository as public properties.
 */
class FetchUserFeedbackUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val userFeedbackRepository: UserFeedbackRepository
) {

    /**
     * The Unit parameter carries nothing, and the fetch runs in the caller's coroutine context.
     */
    suspend operator fun invoke(params: Unit) = userFeedbackRepository.fetchActivePolls()
}
