/*
 * Calls the view model's onTermsClick on each invocation, usable as a () -> Unit.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

internal class ListTermsClickCallback(private val viewModel: PetListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onTermsClick()
    }
}
