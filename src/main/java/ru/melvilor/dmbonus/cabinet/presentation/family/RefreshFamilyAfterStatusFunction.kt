/*
 * Invoking it asks the view model to refresh the family.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class RefreshFamilyAfterStatusFunction(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        receiver.refreshFamily()
    }
}
