package ru.melvilor.dmbonus.newreviews.presentation.question

import android.view.View

/**
 * A {@code kotlin.jvm.functions.Function1} implementation for member function
 * {@code ru.melvilor.dmbonus.newreviews.presentation.question.QuestionViewModel.onMoreQuestionClick(android.view.View): void}
 */
internal class MoreQuestionClickAction(
    private val receiver: QuestionViewModel
) : Function1<View, Unit> {

    /**
     * Passes the clicked view through unchanged and keeps the view model referenced for as long as
     * this callback lives.
     */
    override fun invoke(p0: View) {
        receiver.onMoreQuestionClick(p0)
    }
}
