/*
 * Wraps the navigator's pop call as a function value that takes no arguments.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackReference(private val receiver: AppNavigator) : () -> Unit {
    override fun invoke() {
        receiver.pop()
    }
}
