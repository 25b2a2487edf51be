/*
 * Models the checkout stages as a sealed hierarchy, so a when over them can be exhaustive; each
 * stage overrides toString with a fixed uppercase label, and Delivery's label embeds its mode,
 * which defaults to STORE.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode

sealed interface CartCheckoutStep {

    data object Checkout : CartCheckoutStep {

        override fun toString(): String =
            "CHECKOUT"
    }

    data class Delivery(val mode: DeliverySelectionMode = DeliverySelectionMode.STORE) : CartCheckoutStep {

        override fun toString(): String =
            "DELIVERY(mode=$mode)"
    }

    data object Recipient : CartCheckoutStep {

        override fun toString(): String =
            "RECIPIENT"
    }
}
