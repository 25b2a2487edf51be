/*
 * Stores each received criteria selection on the view model, then calls onSuccess on its parent
 * listener when one is set.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria

class CriteriaObserver(private val viewModel: ReviewCriteriaViewModel) : Observer<ReviewsSelectedCriteria> {
    override fun onChanged(t: ReviewsSelectedCriteria) {
        viewModel.selectedCriteria = t
        viewModel.parentListener?.onSuccess()
    }
}
