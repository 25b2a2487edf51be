/*
 * Binds each emitted text-field state to the fragment's text field, always replacing its text with
 * the search query held by the view model's store delegate.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class StoreListTextBinder(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<TextFieldItem.State>,
    private val container: SelectDeliveryMapViewModel,
    private val fragment: BasketStoresFragment
) {
    suspend fun bind() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // The emitted text is ignored; when storeDelegate is null, the field gets a null
                // text.
                fragment.binding.textField.bindState(it.copy(text = container.storeDelegate?.searchQuery))
            }
        }
    }
}
