/*
 * Forwards the string from a product click unchanged to QuestionViewModel.onProductClick.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class UpdateStateProductClick(private val viewModel: QuestionViewModel) : (String) -> Unit {
    override fun invoke(p: String) {
        viewModel.onProductClick(p)
    }
}
