/*
 * Calls the view model's onTermsClick on each invocation, exactly as ListTermsClickCallback does.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

internal class ListTermsClickReference(private val viewModel: PetListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onTermsClick()
    }
}
