/*
 * Function object that calls onSubscribeClick on the held view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

internal class ReloadFunctionRef(private val receiver: AllQuestionsViewModel) : () -> Unit {
    override fun invoke() {
        AllQuestionsViewModel.onSubscribeClick(receiver)
    }
}
