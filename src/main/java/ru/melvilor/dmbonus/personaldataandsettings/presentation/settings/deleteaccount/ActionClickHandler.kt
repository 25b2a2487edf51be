/*
 * Runs one of two click actions depending on an integer type, ignoring the click argument, and
 * casts the held action object to the class that type requires.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import ru.melvilor.dmbonus.shops.presentation.storeinfo.FavoriteToggleAction

/**
 * Обработчик, выполняющий одно из двух действий в зависимости от типа
 */
internal class ActionClickHandler(
    private val action: Any,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        // Type 0 pops navigation through the view model's app navigator, and every other value
        // runs the favorite toggle, so the action must match the type or the cast throws
        // ClassCastException.
        when (type) {
            0 -> (action as DeleteAccountViewModel).appNavigator.pop()
            else -> (action as FavoriteToggleAction).invoke()
        }
    }
}
