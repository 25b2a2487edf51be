/*
 * Restarts question loading from the first page whenever a new sort type is emitted.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

class SortTypeObserver(private val fragment: AllQuestionsViewModel) : Observer<QuestionsSortType> {

    override fun onChanged(value: QuestionsSortType) {
        // Getting the same sort type again is ignored, so already loaded pages are not cleared and
        // fetched again.
        if (value == fragment.sortType) {
            return
        }
        fragment.sortType = value
        // The page counter, loaded flag and list are reset before start() so loading begins from
        // page zero.
        fragment.loadedPage = 0
        fragment.isLoaded = false
        fragment.questions.clear()
        fragment.start()
    }
}
