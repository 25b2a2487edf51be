/*
 * Invoking it fetches general settings through the observe use case's repository.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

class LoadFeedbackLambda(private val useCase: ObserveUserFeedbackUseCase) {

    suspend operator fun invoke() = useCase.userFeedbackRepository.fetchGeneralSettings()
}
