package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A review deleted from its sheet (its id, sent under the deleting key): the review is deleted
 * and its row dropped from the published list.
 */
class ReviewIdObserver(private val viewModel: PublishedReviewsViewModel) : Observer<String> {
    override fun onChanged(value: String) {
        viewModel.viewModelScope.launch { DeleteReviewAction(viewModel, value)() }
    }
}
