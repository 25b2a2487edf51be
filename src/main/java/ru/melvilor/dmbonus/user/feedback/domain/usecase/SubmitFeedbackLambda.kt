/*
 * Captures text, attachments and a flag, and sends them as a poll result when invoked.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

class SubmitFeedbackLambda(
    private val useCase: SubmitFeedbackUseCase,
    private val text: String,
    private val attachments: ArrayList<String>,
    private val flag: Boolean,
) {

    /**
     * The block body makes this return Unit.
     */
    suspend operator fun invoke() {
        useCase.repository.sendPollResult(text, attachments, flag)
    }
}
