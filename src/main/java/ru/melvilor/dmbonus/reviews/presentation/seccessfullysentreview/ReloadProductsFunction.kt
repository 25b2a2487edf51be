package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

/**
 * Reloads from the first page; isProgressShown set to false means that load does not clear items.
 */
class ReloadProductsFunction(private val viewModel: SuccessfullySentReviewViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.isProgressShown = false
        viewModel.nextOffset = 0
        viewModel.loadRange(0)
    }
}
