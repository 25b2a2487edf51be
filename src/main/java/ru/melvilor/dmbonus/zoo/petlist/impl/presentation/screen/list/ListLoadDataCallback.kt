/*
 * Calls the view model's loadData on each invocation, usable as a () -> Unit.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

internal class ListLoadDataCallback(private val viewModel: PetListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadData()
    }
}
