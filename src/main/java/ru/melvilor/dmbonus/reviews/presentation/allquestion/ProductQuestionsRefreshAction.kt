/*
 * Asks navReview to open the sorted questions under this view model's tag and current sortType,
 * passing true.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

class ProductQuestionsRefreshAction(private val receiver: AllQuestionsViewModel) : (() -> Unit) {
    override fun invoke() {
        with(receiver) {
            navReview.openSortedQuestions(AllQuestionsViewModel.ViewModelTags.tagFor(this), sortType, true)
        }
    }
}
