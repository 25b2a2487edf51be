/*
 * Reacts to a new questions sort type by storing it on the view model and reloading from page 0,
 * which first clears the collected questions.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

class SortTypeObserver(private val viewModel: MyQuestionsViewModel) : Observer<QuestionsSortType> {

    override fun onChanged(sortType: QuestionsSortType) {
        viewModel.sortType = sortType
        viewModel.loadRange(MyQuestionsViewModel.initialPage)
    }
}
