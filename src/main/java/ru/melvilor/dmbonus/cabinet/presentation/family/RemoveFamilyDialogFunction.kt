/*
 * Shows the remove-family dialog; fetchFamily passes it as the status button's action.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class RemoveFamilyDialogFunction(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        receiver.showRemoveFamilyDialog()
    }
}
