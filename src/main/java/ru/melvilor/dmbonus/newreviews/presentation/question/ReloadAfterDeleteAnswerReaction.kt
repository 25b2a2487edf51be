/*
 * No-argument callback that simply calls QuestionViewModel.start() again.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class ReloadAfterDeleteAnswerReaction(private val viewModel: QuestionViewModel): () -> Unit {
    override fun invoke() {
        viewModel.start()
    }
}
