/*
 * Callable that pops the current screen through the given navigator each time it is invoked.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackReference(
    private val navigator: AppNavigator,
): (() -> Unit) {

    override fun invoke() {
        navigator.pop() // pop back
    }

}
