/*
 * Wraps a Navigator as a no-argument function that pops it when invoked.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.nav.Navigator

internal class ToolbarPopAction(
    private val receiver: Navigator
) : Function0<Unit> {

    override fun invoke() {
        receiver.pop()
    }
}
