/*
 * Wraps an AppNavigator as a no-argument action that pops its back stack when invoked.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackAction(
    private val receiver: AppNavigator
) : () -> Unit {

    override fun invoke() {
        receiver.pop()
    }
}
