/*
 * Opens the app info screen by asking the navigation host to follow the global action that
 * AppInfoNavEntries registers.
 */
package ru.melvilor.dmbonus.appinfo.nav

import ru.melvilor.dmbonus.appinfo.api.AppInfoNavigation
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class AppInfoNavigator(val navigatorDelegate: NavigationHost) : AppInfoNavigation {

    override fun openAppInfo() {
        navigatorDelegate.navigate(R.id.action_global_app_info_screen)
    }

}
