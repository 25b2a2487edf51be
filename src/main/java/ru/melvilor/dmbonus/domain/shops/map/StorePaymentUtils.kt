package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper

/**
 * A non-null offlinePaymentCard wins. Only when it is null do the payment methods decide, by
 * containing a card type.
 */
val Store.acceptsCard
    get() = this.offlinePaymentCard ?: this.paymentMethods?.any { OrderPaymentMethodMapper.isCard(it.type) } == true

/** The card-payment check above, in the form its callers name it (filters, delegates, map models). */
object StorePaymentUtils {
    fun acceptsCard(store: Store): Boolean = store.acceptsCard
    fun isCardPayAvailable(store: Store): Boolean = store.acceptsCard
    fun isPaymentAvailable(store: Store): Boolean = store.acceptsCard
}
