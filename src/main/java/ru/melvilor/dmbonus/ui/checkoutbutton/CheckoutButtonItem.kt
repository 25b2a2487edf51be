/*
 * Models a checkout button row for a recycler list: a View binds a State holding the paying button
 * state, optional price labels, background and delivery notification, and the State itself is the
 * list item, keyed by its id.
 */
package ru.melvilor.dmbonus.ui.checkoutbutton

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.zoo.R

class CheckoutButtonItem {

    interface View : IdProvider {

        fun bindState(state: State)

        override fun provideId(): String
    }

    /**
     * Left at its defaults, the row uses the base_light4 color resource and keeps the delivery
     * notification hidden.
     */
    data class State(
        val id: String,
        val buttState: ButtonPayingItem.State,
        val priceLabel: CharSequence? = null,
        val prePriceLabel: CharSequence? = null,
        val background: Background = Background.Color(
            ColorValue.Res(R.color.base_light4)
        ),
        val isEmpty: Boolean = false,
        val deliveryNotification: DeliveryNotification = DeliveryNotification.Hidden
    ) : RecyclerItem {

        interface DeliveryNotification {

            data class Visible(
                val text: String,
                val onClick: () -> Unit,
            ) : DeliveryNotification

            object Hidden : DeliveryNotification
        }

        /**
         * Being sealed, a when over it needs only the Color and Drawable branches.
         */
        sealed interface Background {
            data class Color(
                val value: ColorValue
            ) : Background

            data class Drawable(
                val value: Int
            ) : Background
        }

        override fun provideId(): String = id

        /**
         * Returns null, so this item names no view class.
         */
        override fun withView(): Class<out Any>? = null
    }
}
