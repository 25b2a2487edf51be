/*
 * Pops the view model navigator's back stack each time it is invoked.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

class BackStackPopFunction(private val viewModel: PetListViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigator.pop()
    }
}
