/*
 * Builds the list-item state for a store in the express view. The id (empty when absent), favorite
 * flag, title and click callback are copied, while the type label, distance text and metro
 * stations are derived. The label comes from the private extension getStoreType, which reads
 * localized strings through the Application passed in.
 */
package ru.melvilor.dmbonus.mapper.expressmap

import android.app.Application
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreSubType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.expressstoreitem.ExpressStoreItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils

class ExpressStoreItemMapper(
    private val app: Application
) {

    /**
     * A store with no subtype gets the generic store label, and the DM, MINI, ZOO and CARRIAGE
     * subtypes use their own title resource.
     */
    private fun Store.getStoreType(): String = when (val subtype = subtype) {
        null -> app.getString(R.string.store_dm)
        StoreSubType.DM,
        StoreSubType.MINI,
        StoreSubType.ZOO,
        StoreSubType.CARRIAGE -> app.getString(subtype.title)
        // A POS subtype gets the postomat label only when the store is a Store.Pos with isPostomat
        // set; otherwise it falls back to the subtype title.
        StoreSubType.POS -> if (this is Store.Pos && isPostomat) {
            app.getString(R.string.pos_attr_postomat)
        } else {
            app.getString(subtype.title)
        }
    }

    fun forExpressStore(store: Store, onClick: () -> Unit) =
        ExpressStoreItem.State(
            id = store.id.orEmpty(),
            favorite = store.favorite,
            storeType = store.getStoreType(),
            distance = store.distance?.let { StoreViewUtils.getTextDistance(it.toFloat()) },
            title = store.title,
            metro = store.metro?.map {
                // With no metro data the list is empty; each station keeps its title and its
                // line's color.
                MetroStationItem.State(
                    metroTitle = it.title,
                    color = it.line.color
                )
            }.orEmpty(),
            clicked = onClick
        )
}
