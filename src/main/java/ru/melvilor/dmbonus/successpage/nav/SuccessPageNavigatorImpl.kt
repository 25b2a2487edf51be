package ru.melvilor.dmbonus.successpage.nav

import android.os.Bundle
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod
import ru.melvilor.dmbonus.zoo.R

internal class SuccessPageNavigatorImpl(
    private val navigator: NavigationHost
) : SuccessPageNavigator {

    /**
     * Uses the same global action as navigateToOrderDetails, but passes no arguments.
     */
    override fun dismiss() = navigator.navigate(R.id.action_global_success_page)

    override fun navigateToOrderDetails(orderTransport: OrderTransport, delivery: DeliveryMethod) {
        navigator.navigate(
            R.id.action_global_success_page,
            Bundle().apply {
                // Keys are plain literals, so the reading screen must use the same strings.
                // OrderTransport travels as Parcelable, DeliveryMethod as Serializable.
                putParcelable("ORDER_TRANSPORT_KEY", orderTransport)
                putSerializable("DELIVERY_TYPE_VARIANTS_KEY", delivery)
            }
        )
    }

}
