/*
 * Opens the sort selection bottom sheet with a title taken from a string resource. It also passes
 * the view model's current sortSelection.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.zoo.R

final class SortSelectionsFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        // The title is read through resManager on each invocation. The sheet offers four options
        // in a fixed order: LIKE_DESC, CREATED_DESC, RATING_DESC, RATING_ASC. Offering another
        // sort means adding it to that list.
        val title = ((receiver) as AllReviewsViewModel).resManager.getString(R.string.all_review_bottom_sheet_sort_selection)
        ((receiver) as AllReviewsViewModel).reviewsNavigator.showSortSelectionBottomSheet(title, ((receiver) as AllReviewsViewModel).sortSelection, listOf(ReviewSortSelections.LIKE_DESC, ReviewSortSelections.CREATED_DESC, ReviewSortSelections.RATING_DESC, ReviewSortSelections.RATING_ASC))
    }
}
