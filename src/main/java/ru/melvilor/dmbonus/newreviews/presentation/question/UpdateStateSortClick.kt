/*
 * No-argument callback that triggers QuestionViewModel.onSortClick().
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class UpdateStateSortClick(private val viewModel: QuestionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSortClick()
    }
}
