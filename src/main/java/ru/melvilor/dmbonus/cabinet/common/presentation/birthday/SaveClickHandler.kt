/*
 * Handles a tap on the save button. It publishes Unit under the "SAVE" key through the data
 * mediator, then pops the navigator. The button state passed in is ignored.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SaveClickHandler(private val exchanger: DataMediator, private val navigator: AppNavigator) : (ButtonItem.State) -> Unit {

    override operator fun invoke(state: ButtonItem.State) {
        exchanger.setValueForKey(Unit, "SAVE")
        navigator.pop()
    }
}
