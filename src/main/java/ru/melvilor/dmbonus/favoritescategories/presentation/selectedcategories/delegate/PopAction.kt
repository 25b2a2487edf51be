/*
 * Action that pops the current screen through the app navigator when invoked.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopAction(
    private val receiver: AppNavigator
) : () -> Unit {
    override fun invoke() {
        receiver.pop()
    }
}
