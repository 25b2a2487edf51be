/*
 * A function object that calls pop on the given AppNavigator each time it is invoked.
 */
package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.nav.AppNavigator

class PopNavigationAction(private val receiver: AppNavigator) : () -> Unit {

    override fun invoke() {
        receiver.pop()
    }
}
