package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository; SubmitFeedbackLambda reaches the repository through it.
 */
class SubmitFeedbackUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: UserFeedbackRepository
)
