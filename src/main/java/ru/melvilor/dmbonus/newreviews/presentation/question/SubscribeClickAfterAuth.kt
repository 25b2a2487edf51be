/*
 * No-argument callback that triggers QuestionViewModel.onSubscribeClick() when invoked.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class SubscribeClickAfterAuth(private val viewModel: QuestionViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onSubscribeClick()
    }
}
