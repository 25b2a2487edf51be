/*
 * Wraps one EnabledCheckable for the bottom navigation in a holder.
 */
package ru.melvilor.dmbonus.navigation.common.usecase

import ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable

class NavBottomNavigationHolder(
    val navBottomNavigation: EnabledCheckable
)
