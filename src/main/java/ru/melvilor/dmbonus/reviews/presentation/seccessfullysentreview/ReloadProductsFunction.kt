package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

/**
 * Reloads from the first page. Items are cleared here, as isProgressShown set to false means that
 * load does not clear them.
 */
class ReloadProductsFunction(private val viewModel: SuccessfullySentReviewViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.isProgressShown = false
        viewModel.items.clear()
        viewModel.nextOffset = 0
        viewModel.loadRange(0)
    }
}
