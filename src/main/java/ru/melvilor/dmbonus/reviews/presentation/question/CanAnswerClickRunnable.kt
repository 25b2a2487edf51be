/*
 * A Runnable that, when run, passes its CanAnswer to writeAnswer on the fragment view model's
 * questionAnswerNavigation.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer

internal class CanAnswerClickRunnable(private val fragment : ReviewQuestionFragment, private val canAnswer: CanAnswer): Runnable {
    override fun run() {

        with(fragment.viewModel) {
            questionAnswerNavigation.writeAnswer(canAnswer = canAnswer)
        }
    }
}
