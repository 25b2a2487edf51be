/*
 * Builds service rows for a Store, fitting, return and partial checkout, with names from string
 * resources. A null flag shows as unavailable.
 */
package ru.melvilor.dmbonus.ui.storesmap

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class StoreServicesMapper(private val resManager: ResourceProvider) {

    fun storeToServices(store: Store): List<StoreServicesItem.State> {
        // This one padding value is shared by all three rows: 8dp on top and 12dp on the right.
        val padding = DpRect(left = 0.dp, top = 8.dp, right = 12.dp, bottom = 0.dp)

        return mutableListOf<StoreServicesItem.State>().apply {
            add(StoreServicesItem.State(
                    name = resManager.getString(R.string.pos_attr_fitting),
                    available = store.fittingAvailable == true,
                    dmPadding = padding
            ))
            add(StoreServicesItem.State(
                    name = resManager.getString(R.string.pos_attr_return),
                    available = store.returnAvailable == true,
                    dmPadding = padding
            ))
            add(StoreServicesItem.State(
                    name = resManager.getString(R.string.pos_attr_partial_checkout),
                    available = store.partialCheckoutAvailable == true,
                    dmPadding = padding
            ))

            if (size > 1) {
                // Booleans sort false before true, so unavailable services come first. Because
                // sortBy is stable, the added order holds within each group. For example, fitting
                // true, return false and partial true gives return, fitting, partial.
                sortBy { it.available }
            }
        }
    }
}
