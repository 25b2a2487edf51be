/*
 * Carries an order's address text as a RecyclerItem, where address, info and additionalInfo may
 * each be null and the padding defaults to a shared Dimens value.
 */
package ru.melvilor.dmbonus.orders.ui.orderaddress

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class OrderAddress {

    data class State(val id: String,
                     val address: String?,
                     val info: String?,
                     val additionalInfo: String?,
                     val dmPadding: DpRect = Dimens.orderAddressPadding) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
