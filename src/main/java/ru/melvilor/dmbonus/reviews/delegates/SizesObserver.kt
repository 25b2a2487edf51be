/*
 * Stores each received ReviewSizes value on the view model, then calls onSuccess on its parent
 * listener if set.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes

class SizesObserver(val viewModel: ReviewCriteriaViewModel) : Observer<ReviewSizes> {
    override fun onChanged(t: ReviewSizes) {
        viewModel.selectedSizes = t
        viewModel.parentListener?.onSuccess()
    }
}
