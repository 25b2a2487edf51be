package ru.melvilor.dmbonus.mapper.store

import android.app.Application

import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem

import ru.melvilor.dmbonus.utils.BasketPadding

class PosServicesMapper(private val app: Application) {

    /**
     * Always returns exactly four entries, one per service, whatever the pos reports.
     */
    fun posToServices(pos: Store.Pos): List<StoreServicesItem.State> {
        val list = mutableListOf<StoreServicesItem.State>()

        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_fitting),
            pos.fittingAvailable,
            BasketPadding(0f, 8f, 12f, 0f)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_return),
            pos.returnAvailable,
            BasketPadding(0f, 8f, 12f, 0f)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_partial_checkout),
            pos.partialCheckoutAvailable,
            BasketPadding(0f, 8f, 12f, 0f)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_card_pay),
            pos.cardPayAvailable,
            BasketPadding(0f, 8f, 12f, 0f)
        ))

        // Sorting by a Boolean puts unavailable services (false) first, and the stable sort keeps
        // the fitting, return, partial, card order within each group.
        list.sortBy {
            it.available
        }
        return list
    }

}
