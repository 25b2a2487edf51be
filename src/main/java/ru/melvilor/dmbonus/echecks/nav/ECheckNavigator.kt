/*
 * Implements ECheckNavigation by forwarding each open call to NavigationHost.navigate with the
 * matching global action id.
 */
package ru.melvilor.dmbonus.echecks.nav

import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.nav.NavigationHost

class ECheckNavigator(
    private val navigatorDelegate: NavigationHost
): ECheckNavigation {

    override fun openSuccessfulSentEmail() {
        // This id must match the action registered in ECheckDestinations.
        navigatorDelegate.navigate(ru.melvilor.dmbonus.zoo.R.id.action_global_open_electronic_check_successful_sent_email)
    }

    override fun openDigitalChequesEmail() {
        navigatorDelegate.navigate(ru.melvilor.dmbonus.zoo.R.id.action_global_open_digital_cheques_email)
    }
}
