/*
 * Models one product address row for a recycler list. State holds either a pickup store or a user
 * address, a styled info text with an optional icon resource, delivery details and a click
 * callback. A View binds that State.
 */
package ru.melvilor.dmbonus.product.ui.addressitem

import android.text.Spannable
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.product.delivery.DeliveryInfo

class ProductAddressItem {

    data class State(
        val id: String,
        val store: Store? = null,
        val userAddressModel: UserAddressModel? = null,
        val info: Spannable?,
        val buyNowAvailable: Boolean = false,
        val deliveryTypeVariant: DeliveryTypeVariant? = null,
        val deliveryInfo: DeliveryInfo? = null,
        val infoIcon: Int? = null,
        val onClick: () -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String {
            // For id "17" the list id becomes "product_pickup_17".
            return "product_pickup_"+id
        }

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

    }

    interface View {
        fun bindState(state: State)
    }

}
