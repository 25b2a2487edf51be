/*
 * Mutable payment choice: the selected variant, starting as Undefined, plus variants keyed by
 * InternalId in insertion order.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class PaymentSelectionState {

    var selectedVariant: PaymentVariant = PaymentVariant.Online.Undefined
    val variantsByKey = LinkedHashMap<InternalId, PaymentVariant>()

}
