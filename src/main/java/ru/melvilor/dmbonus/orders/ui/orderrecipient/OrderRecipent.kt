package ru.melvilor.dmbonus.orders.ui.orderrecipient

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2

class OrderRecipent {
    data class State(
        val id: String,
        val name: String?,
        val phone: String?,
        val dmPadding: l = Dimens2.defaultPadding
    ) : RecyclerItem{

        /**
         * Only id identifies the item; name and phone may be null or change without changing
         * identity.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
