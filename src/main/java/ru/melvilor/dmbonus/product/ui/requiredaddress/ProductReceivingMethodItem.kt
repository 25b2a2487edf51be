/*
 * Describes the receiving-method row's title, icon resource, delivery text, change-button label
 * and change callback, plus the view contract for binding it.
 */
package ru.melvilor.dmbonus.product.ui.requiredaddress

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider

class ProductReceivingMethodItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val title: String,
        @DrawableRes val iconRes: Int,
        val deliveryInfoText: String,
        val methodChangeTitle: String,
        val onMethodChangeClicked: () -> Unit
    ) : RecyclerItem, IdProvider {

        /**
         * Constant, so every State reports the same id whatever its contents.
         */
        override fun provideId(): String = "product_receiving_method_item"

        override fun withView(): Class<out Any>? = null
    }

}
