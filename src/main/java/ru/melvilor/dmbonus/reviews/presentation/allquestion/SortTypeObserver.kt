/*
 * Restarts loading when a different sort type arrives, checked by reference: it resets the sort,
 * page, loaded flag and question list, then calls start.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

internal class SortTypeObserver(private val viewModel: AllQuestionsViewModel) : Observer<QuestionsSortType> {
    override fun onChanged(t: QuestionsSortType) {
        if (t !== viewModel.sortType) {
            viewModel.apply {
                sortType = t
                loadedPage = 0
                loaded = false
                questions.clear()
                start()
            }
        }
    }
}
