/*
 * Picks the size option whose title equals the received text, or null if none matches, then
 * notifies the parent.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.Observer

class SelectedSizeObserver(private val viewModel: ReviewCriteriaViewModel) : Observer<String> {
    override fun onChanged(t: String) {
        viewModel.selectedSizeOption = viewModel.sizeOptions.firstOrNull { it.size == t }
        viewModel.parentListener?.onSuccess()
    }
}
