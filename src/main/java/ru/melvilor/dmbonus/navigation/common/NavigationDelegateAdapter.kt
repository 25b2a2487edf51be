/*
 * Exposes back-press handling as an enabled flag: isEnabled runs the host provider's
 * handleBackPress, and reports false when there is no provider.
 */
package ru.melvilor.dmbonus.navigation.common

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable

/**
 * Адаптер для использования [NavigationHost] в качестве [EnabledCheckable]
 */
class NavigationDelegateAdapter(val navigatorDelegate: NavigationHost) : EnabledCheckable {

    override fun isEnabled(): Boolean = navigatorDelegate.getProvider()?.handleBackPress() ?: false
}
