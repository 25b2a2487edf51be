package ru.melvilor.dmbonus.newreviews.presentation.question

/**
 * A {@code kotlin.jvm.functions.Function0} implementation for member function
 * {@code ru.melvilor.dmbonus.newreviews.presentation.question.QuestionViewModel.onCreateAnswerClick(): void}
 */
internal class CreateAnswerClickAction(
    private val receiver: QuestionViewModel
) : Function0<Unit> {

    /**
     * Takes no arguments, so the handler is called without the clicked view.
     */
    override fun invoke() {
        receiver.onCreateAnswerClick()
    }
}
