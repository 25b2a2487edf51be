/*
 * Wraps an AppNavigator as a no-argument function that calls pop when invoked.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import ru.melvilor.dmbonus.nav.AppNavigator

class PopNavReference(
    private val receiver: AppNavigator
) : Function0<Unit> {

    override fun invoke() {
        receiver.pop()
    }
}
