/*
 * Each invocation of this callback asks the view model's navigator to open contact selection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class ChooseContactNavigation(private val model: FamilyViewModel) : () -> Unit {
    override fun invoke() {
        model.nav.chooseContact()
    }
}
