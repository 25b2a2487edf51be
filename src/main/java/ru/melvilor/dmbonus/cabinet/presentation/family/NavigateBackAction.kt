package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.nav.Navigator

/**
 * Возвращает экран назад.
 *
 * Связано с:
 * - [Navigator]
 */
internal class NavigateBackAction(
    private val navigator: Navigator,
) : () -> Unit {

    override fun invoke() {
        // Invoked as a callback; each call steps back once in navigation.
        navigator.pop()
    }

}
