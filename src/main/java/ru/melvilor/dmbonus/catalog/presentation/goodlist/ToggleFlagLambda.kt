/*
 * Sets personalPricesShown to false when it is null, and otherwise to whether the new value
 * differs from it.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class ToggleFlagLambda(private val viewModel: BaseGoodsListViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        viewModel.personalPricesShown = if (viewModel.personalPricesShown == null) false else value != viewModel.personalPricesShown
    }
}
