/*
 * Casts each emitted value to a String review id. It then runs DeleteReviewCoroutine with that id
 * in a coroutine launched in viewModelScope, which is cancelled when the view model is cleared.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReviewIdObserver(
    val viewModel: AllReviewsViewModel2
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val reviewId = data as String
        viewModel.viewModelScope.launch { ru.melvilor.dmbonus.reviews.presentation.allreviews.DeleteReviewCoroutine(reviewId) }
    }
}
