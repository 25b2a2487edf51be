/*
 * Parameterless callback that triggers the view model's refreshFamily on each call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class RefreshFamilyFunction(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        receiver.refreshFamily()
    }
}
