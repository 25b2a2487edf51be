/*
 * A no-argument callable that calls pop on the given AppNavigator each time it is invoked.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopBackFunction(
    private val receiver: AppNavigator
) : Function0<Unit> {

    override fun invoke() {
        receiver.pop()
    }

}
