/*
 * Invoking it fetches active polls through the given use case's repository.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

class FetchFeedbackLambda(private val useCase: FetchUserFeedbackUseCase) {

    suspend operator fun invoke() = useCase.userFeedbackRepository.fetchActivePolls()
}
