/*
 * Adapts AppNavigator.pop to a plain () -> Unit, so it can be passed wherever a no-argument
 * callback is expected.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackStackFunction(private val receiver: AppNavigator) : () -> Unit {

    override fun invoke() {
        receiver.pop()
    }
}
