/*
 * Suspending handler that clears authorizedUser and cabinetCounters when the state is false, and
 * rebuilds the view model's items in both cases.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

class ExpandedStateLambda(
    private val viewModel: CabinetMainViewModel
) {

    suspend operator fun invoke(
        state: Boolean
    ) {
        if (!state) {
            viewModel.authorizedUser = null
            viewModel.cabinetCounters = null
        }
        viewModel.buildItems()
    }
}
