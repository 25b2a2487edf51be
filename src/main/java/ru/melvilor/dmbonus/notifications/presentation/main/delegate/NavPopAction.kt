/*
 * Wraps an AppNavigator's pop call as a no-argument function for callbacks.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import ru.melvilor.dmbonus.nav.AppNavigator

class NavPopAction(private val receiver: AppNavigator) : () -> Unit {

    override fun invoke() {
        receiver.pop()
    }
}
