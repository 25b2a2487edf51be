/*
 * Suspending callback that rebuilds the view model's items for any value that arrives, including
 * null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

class RefreshSuspendLambda(
    private val viewModel: CabinetMainViewModel
) {

    suspend operator fun invoke(
        value: Int?
    ) {
        viewModel.buildItems()
    }
}
