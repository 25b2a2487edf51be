/*
 * Implements WifiNavigation by forwarding each call to the NavigationHost passed in.
 */
package ru.melvilor.dmbonus.storewifi.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.storewifi.api.nav.WifiNavigation
import ru.melvilor.dmbonus.zoo.R

class WifiSuggestNavigator(private val navigatorDelegate: NavigationHost) : WifiNavigation {

    /**
     * goBack navigates through the same global action id that WifiSuggestNavProvider registers for
     * the suggestion screen.
     */
    override fun goBack() {
        navigatorDelegate.navigate(R.id.action_global_wifi_suggest_screen)
    }
}
