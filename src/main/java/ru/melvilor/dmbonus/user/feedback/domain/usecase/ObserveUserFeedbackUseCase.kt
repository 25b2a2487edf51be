package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Holds a dispatcher and repository
 */
class ObserveUserFeedbackUseCase(
    val dispatcher: CoroutineDispatcher,
    val userFeedbackRepository: UserFeedbackRepository
) {

    /**
     * Each call fetches the general settings again through the repository.
     */
    suspend fun loadFeedback() = userFeedbackRepository.fetchGeneralSettings()
}
