/*
 * Builds the menu rows once per view model instance from a parcelable list in the arguments and
 * exposes them as a StateFlow for the fragment. Clicking a row pops the menu through the
 * navigator. It then publishes the click value on the data mediator under a fixed key, for another
 * screen to observe.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product.menu

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItem

class ServicesProductMenuViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The fragment calls start from every onViewCreated, so this flag keeps a recreated view from
     * rebuilding the list.
     */
    private var initialized = false

    private val _items = MutableStateFlow<List<ServicesProductMenuItem.State>>(emptyList())
    val items = _items.asStateFlow()

    private var menuItems = listOf<ServicesProductMenuItemData>()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        if (initialized) return

        // A missing key or null list becomes an empty list, which leaves the menu with no rows.
        menuItems = BundleCompat.getParcelableArrayList(
            arguments,
            "key_product_menu_items",
            ServicesProductMenuItemData::class.java
        )?.toList() ?: emptyList()

        // Row ids come from list positions, so three items get "0", "1" and "2", which are unique
        // within one build.
        val items = arrayListOf<ServicesProductMenuItem.State>().apply {
            menuItems.forEachIndexed { index, item ->
                add(
                    ServicesProductMenuItem.State(
                        id = index.toString(),
                        item = item,
                        onClick = {
                            // The menu closes first: the product screen's observer navigates at once,
                            // and a later pop would close the screen it opened instead of the menu.
                            navigation.pop()
                            exchanger.setValueForKey(it, "SERVICES_EVENT_SELECT_PRODUCT_MENU_ITEM")
                        }
                    )
                )
            }
        }

        // The whole list is replaced in one assignment, and the StateFlow passes it to current and
        // later collectors.
        _items.value = items

        // The flag is set only after the items are published.
        initialized = true
    }

}
