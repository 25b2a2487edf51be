/*
 * Handles search text edits by storing the text in the view model and in the search field state,
 * then restarting the filtering.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class TextChangeHandler(private val viewModel: BaseStoresMapViewModel) : (Boolean, String, String) -> Unit {
    override fun invoke(p1: Boolean, text: String, p3: String) {
        viewModel.searchText.setValue(text)
        (viewModel.searchField.innerState as? TextFieldItem.State)?.value = text
        // Cancelling the previous job first leaves only the latest text's filtering running. Null
        // store containers are filtered as an empty list.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch {
            LoadCategoriesBlock(viewModel, viewModel.storeContainers.orEmpty()).load()
        }
    }
}
