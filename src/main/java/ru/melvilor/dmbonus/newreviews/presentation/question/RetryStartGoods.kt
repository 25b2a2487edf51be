/*
 * The retry callback loadGoods sets on failure, which calls the view model's start().
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class RetryStartGoods(
    private val viewModel: QuestionViewModel
) : (() -> Unit) {
    override fun invoke() {
        viewModel.start()
    }
}
