/*
 * Closes the current screen by popping the navigator when this no-argument function is invoked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.nav.Navigator

/**
 * Закрывает экран.
 *
 * Связано с:
 * - [Navigator.goBack]
 */
internal class CloseScreenAction(
    private val navigator: Navigator,
) : () -> Unit {

    override fun invoke() {
        navigator.pop()
    }

}
