/*
 * A no-argument retry callback that restarts the view model by calling start().
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class RetryStart(
    private val viewModel: QuestionViewModel
) : (() -> Unit) {
    override fun invoke() {
        viewModel.start()
    }
}
