/*
 * Holds two small callable handlers. One runs a stored action only for non-null events. The other
 * updates the pet-birthday view model's delegate with true and then closes that screen.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ViewActionHandler(private val action: () -> Unit) : (Unit?) -> Unit {
    override fun invoke(event: Unit?) {
        // A null event is dropped without calling the action.
        if (event != null) {
            action()
        }
    }
}

class PetBirthdayButtonHandler(private val viewModel: PetBirthdayViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.delegate.update(true)
        viewModel.navigation.close()
    }
}
