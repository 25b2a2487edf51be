package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository as public properties; defines no operations.
 */
class SendPollUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val userFeedbackRepository: UserFeedbackRepository
)
