/*
 * Supplies the fragment transaction duration, read from the owner fragment's integer resource on
 * each call.
 */
package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.zoo.R

class TransactionTimeProvider(val owner: SelectDeliveryFragment) : () -> Long {
    override fun invoke(): Long {
        return owner.resources.getInteger(R.integer.fragment_transaction_time).toLong()
    }
}
