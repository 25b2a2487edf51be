package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class TextChangeHandler(private val viewModel: BaseStoresMapViewModel) : Function3<Boolean, String, String, Unit> {
    /**
     * The first and third arguments are unused.
     */
    override fun invoke(p1: Boolean, text: String, p3: String) {
        viewModel.searchText.setValue(text)
        (viewModel.searchField.innerState as? TextFieldItem.State)?.setValue(text)
        // Cancel the previous search so an older result cannot land after this one.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch {
            SearchTextBlock(viewModel, text).load()
        }
    }
}
