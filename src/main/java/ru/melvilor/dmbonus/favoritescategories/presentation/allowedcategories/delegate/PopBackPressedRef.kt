/*
 * Pops the current screen from the app navigator; start() uses it as the app bar's back button
 * handler.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopBackPressedRef(
    private val navigator: AppNavigator
) : Function0<Unit> {

    override fun invoke() {
        navigator.pop()
    }
}
