/*
 * Calls pop on the given app navigator each time it is invoked.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackHandler(private val navigator: AppNavigator) : Function0<Unit> {

    override fun invoke() {
        navigator.pop()
    }
}
