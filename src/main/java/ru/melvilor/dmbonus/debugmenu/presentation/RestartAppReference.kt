/*
 * Wraps AppRestarter.restart as a callback with no arguments that restarts the app when invoked.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import ru.melvilor.dmbonus.utils.AppRestarter

class RestartAppReference(
    private val appRestarter: AppRestarter
) : () -> Unit {
    override fun invoke() {
        appRestarter.restart()
    }
}
