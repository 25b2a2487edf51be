/*
 * Stores each new sort type on the view model before requesting page 0, so loading begins again
 * from the first page in that order.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

class SortTypeObserver(private val viewModel: MyAnswersViewModel) : Observer<QuestionsSortType> {
    override fun onChanged(sortType: QuestionsSortType) {
        viewModel.sortType = sortType
        viewModel.loadPage(0)
    }
}
