/*
 * Describes one order-recipient list row: an id plus optional name and phone, with dmPadding
 * defaulting to Dimens2.defaultPadding.
 */
package ru.melvilor.dmbonus.orders.ui.orderrecipient

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class OrderRecipent {
    data class State(
        val id: String,
        val name: String?,
        val phone: String?,
        val dmPadding: DpRect = Dimens2.defaultPadding
    ) : RecyclerItem{

        /**
         * Identity comes only from id, so rows that differ only in name or phone still report the
         * same id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
