/*
 * Delegates to the express interactor, and any exception, including cancellation, reaches the
 * caller.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

internal class ExpressDataLoad(
    private val viewModel: CategoryPageViewModel
) {
    suspend fun load() = viewModel.expressInteractor.loadExpressData()
}
