/*
 * Adapts AppNavigator.pop into a no-argument function usable as a () -> Unit callback.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import ru.melvilor.dmbonus.nav.AppNavigator

private class NavigatorPopReference(private val receiver: AppNavigator) : Function0<Unit> {
    override fun invoke(): Unit = receiver.pop()
}
