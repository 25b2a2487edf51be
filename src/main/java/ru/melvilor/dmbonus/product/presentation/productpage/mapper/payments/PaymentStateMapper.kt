/*
 * Holds a resource provider. The notification mapper is only a constructor parameter and is not
 * kept.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PaymentStateMapper constructor(
    internal val resManager: ResourceProvider,
    productPaymentStateMapper: PaymentNotificationMapper,
)
