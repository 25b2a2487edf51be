package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository; LoadFeedbackLambda reaches the repository through it.
 */
class ObserveUserFeedbackUseCase(
    val dispatcher: CoroutineDispatcher,
    val userFeedbackRepository: UserFeedbackRepository
)
