package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * Reads the returned-orders flag for the warning section: while it is on, a paid returned order
 * gets the refund note instead of the mapped warning.
 */
class ReturnedRefundFlagProvider(private val delegate: OrderWarningDelegate) : () -> Boolean {
    override fun invoke(): Boolean = delegate.feature.isEnabled(FeatureFlag.OrdersStatusReturned)
}
