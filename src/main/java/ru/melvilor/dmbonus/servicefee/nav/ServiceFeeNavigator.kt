/*
 * Implements ServiceFeeNavigation by passing the NavigationHost the global action id that
 * ServiceFeeNavActions maps to the fee info dialog.
 */
package ru.melvilor.dmbonus.servicefee.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.servicefee.api.nav.ServiceFeeNavigation
import ru.melvilor.dmbonus.zoo.R

class ServiceFeeNavigator(
    private val navigatorDelegate: NavigationHost
) : ServiceFeeNavigation {

    override fun openServiceFee() {
        navigatorDelegate.navigate(R.id.action_global_open_service_fee_info)
    }
}
