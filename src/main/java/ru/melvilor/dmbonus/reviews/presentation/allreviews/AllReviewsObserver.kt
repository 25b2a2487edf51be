/*
 * Routes LiveData updates to one of two view models, chosen by kind. With kind 0 it casts the
 * target to AllReviewsViewModel2, stores the new ReviewSortSelections, removes loading items and
 * calls loadRange(0). With any other kind it casts the target to FeedbackViewModel. It then
 * rebuilds the current page with highlighted text-field components and passes the page to
 * updateItems. The casts throw if the target or the data does not match the kind.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel
import ru.melvilor.dmbonus.user.feedback.presentation.container.SurveyQuestionHighlighter
import ru.melvilor.dmbonus.user.feedback.presentation.container.TextFieldPredicate
import ru.melvilor.dmbonus.user.feedback.presentation.model.PageItemModel

// kind 0 reacts to a new review sort selection, any other kind to a feedback flag change
class AllReviewsObserver(
    val target: DelegatingViewModel,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as AllReviewsViewModel2
                val selections = data as ReviewSortSelections
                // The selection is stored first, so it is already set when removeLoadingItems and
                // loadRange(0) run.
                viewModel.sortSelection = selections
                viewModel.removeLoadingItems()
                viewModel.loadRange(0)
            }
            else -> {
                val feedbackViewModel = target as FeedbackViewModel
                val value = data as Boolean

                // With no current page, or a page whose components are null, nothing is updated.
                val currentSurvey = feedbackViewModel.currentContent ?: return
                val components = currentSurvey.components ?: return

                // components matching the predicate are replaced, the others are kept as they are
                val predicate = TextFieldPredicate()
                val action = SurveyQuestionHighlighter(value)
                val items = components.map { if (predicate.invoke(it)) action.invoke(it) else it }

                // currentContent is read again here, and every field except components is copied
                // from it. If it has turned null by now, null goes to updateItems.
                val updatedItems = feedbackViewModel.currentContent?.let { itemValueUpdater ->
                    PageItemModel(
                        id = itemValueUpdater.id,
                        nextPageId = itemValueUpdater.nextPageId,
                        proceedButtonText = itemValueUpdater.proceedButtonText,
                        components = items,
                        nextItemRules = itemValueUpdater.nextItemRules,
                    )
                }
                feedbackViewModel.updateItems(itemValueUpdater = updatedItems)
            }
        }
    }
}
