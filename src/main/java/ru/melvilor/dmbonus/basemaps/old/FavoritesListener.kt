package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The store screen reports a favourite change under the view model's key; true reloads the
 * favourite flags of the stores shown.
 */
class FavoritesListener(private val viewModel: BaseStoresMapViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            viewModel.favoritesJob?.cancel()
            viewModel.favoritesJob = viewModel.viewModelScope.launch { FavoritesRefreshCoroutine(viewModel).refresh() }
        }
    }
}
