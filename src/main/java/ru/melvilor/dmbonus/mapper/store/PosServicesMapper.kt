/*
 * Builds the list of service rows (fitting, return, partial checkout, card payment) shown for a
 * pickup point. Each row is labelled from a string resource and marked available or not from the
 * matching flag on the Store.Pos.
 */
package ru.melvilor.dmbonus.mapper.store

import android.app.Application

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem

class PosServicesMapper(private val app: Application) {

    fun posToServices(pos: Store.Pos): List<StoreServicesItem.State> {
        val list = mutableListOf<StoreServicesItem.State>()

        // All four rows share the same padding: DpRect(left 0, top 8, right 12, bottom 0).
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_fitting),
            pos.fittingAvailable,
            DpRect(0.dp, 8.dp, 12.dp, 0.dp)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_return),
            pos.returnAvailable,
            DpRect(0.dp, 8.dp, 12.dp, 0.dp)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_partial_checkout),
            pos.partialCheckoutAvailable,
            DpRect(0.dp, 8.dp, 12.dp, 0.dp)
        ))
        list.add(StoreServicesItem.State(
            app.getString(R.string.pos_attr_card_pay),
            pos.cardPayAvailable,
            DpRect(0.dp, 8.dp, 12.dp, 0.dp)
        ))

        // Sorting on a Boolean puts false before true, so unavailable services come first. sortBy
        // is stable, so rows with equal flags keep their insertion order. For example, if only
        // return is unavailable, the order is return, fitting, partial checkout, card payment.
        list.sortBy {
            it.available
        }
        return list
    }

}
