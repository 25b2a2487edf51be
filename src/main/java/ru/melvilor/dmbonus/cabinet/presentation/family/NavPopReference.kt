/*
 * Zero-argument callback that pops the app navigator when invoked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.nav.AppNavigator

class NavPopReference(private val receiver: AppNavigator) : Function0<Unit> {
    override fun invoke() {
        receiver.pop()
    }
}
