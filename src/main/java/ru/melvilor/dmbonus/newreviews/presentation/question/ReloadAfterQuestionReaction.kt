/*
 * No-argument callback that simply calls QuestionViewModel.start() again.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class ReloadAfterQuestionReaction(private val viewModel: QuestionViewModel): () -> Unit {
    override fun invoke() {
        viewModel.start()
    }
}
