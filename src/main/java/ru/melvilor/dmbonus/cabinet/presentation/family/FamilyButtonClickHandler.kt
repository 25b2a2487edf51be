/*
 * Family button click handler. It first clears the submitting flag, then shows the form when
 * creation is allowed. When creation is not allowed, or there is no family, and the account is
 * frozen, it instead passes the freeze day count to the navigator's showLevel; that count is null
 * if the family is null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class FamilyButtonClickHandler(private val receiver: FamilyViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(uiState: ButtonItem.State) {
        receiver.setSubmitting(false)
        if (receiver.family
            ?.isCreationAllowed == true
        ) {
            receiver.showFormState()
        } else if (receiver.isFrozen.value) {
            receiver.cabinetNavigator.showLevel(receiver.family?.freezeDaysAmount)
        } else {
            receiver.showFormState()
        }
    }
}
