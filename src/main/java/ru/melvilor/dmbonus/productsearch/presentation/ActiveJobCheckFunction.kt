package ru.melvilor.dmbonus.productsearch.presentation

internal class ActiveJobCheckFunction(
    private val viewModel: ProductSearchViewModel
) : Function0<Unit> {
    /**
     * Submits at once only when searchJob?.isActive is true; a null job sets pendingEnterAction
     * instead.
     */
    override fun invoke() {
        if (viewModel.searchJob?.isActive == true) {
            viewModel.submitSearch()
        } else {
            viewModel.pendingEnterAction = true
        }
    }
}
