/*
 * Captures a poll id, placement and text, then requests that poll's scheme when invoked.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement

class SendPollAnswerLambda(
    private val useCase: SendPollUseCase,
    private val pollId: String,
    private val placement: UserFeedbackPollPlacement,
    private val text: String,
) {

    /**
     * Each invocation repeats the request with the same captured values.
     */
    suspend operator fun invoke() = useCase.userFeedbackRepository.getPollScheme(pollId, placement, text)
}
