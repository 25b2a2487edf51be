/*
 * Carries out dismiss by asking the navigation host to follow the global cabinet settings action.
 */
package ru.melvilor.dmbonus.cabinetsettings.nav

import ru.melvilor.dmbonus.cabinetsettings.api.SettingsActions
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class CabinetSettingsNavigatorImpl(
    private val navigatorDelegate: NavigationHost
) : SettingsActions {

    override fun dismiss() {
        navigatorDelegate.navigate(R.id.action_global_cabinet_settings)
    }
}
