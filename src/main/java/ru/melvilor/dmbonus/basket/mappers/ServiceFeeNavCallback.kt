/*
 * Wraps opening the service fee screen as a no-argument lambda for click handlers.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.servicefee.api.nav.ServiceFeeNavigation

class ServiceFeeNavCallback(private val serviceFeeNavigation: ServiceFeeNavigation) : () -> Unit {
    override fun invoke() {
        serviceFeeNavigation.openServiceFee()
    }
}
