/*
 * Loads the express basket list through the interactor, with express and address data taken from
 * the view model.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

internal class ExpressDataUpdater(private val viewModel: BasketListViewModel) {
    suspend fun load() = viewModel.basketListInteractor.getBasketList(
        isExpressBasket = true,
        isBasket = true,
        expressDataModel = viewModel.expressDelegate.getExpressData(),
        addressDataModel = viewModel.getRequiredAddressData(),
        isCacheEnabled = with(viewModel.lastAction) {
            this is BasketListViewModel.ViewAction.TriggerAction ||
            this is BasketListViewModel.ViewAction.UnknownAction ||
            this is BasketListViewModel.ViewAction.RefreshAction
        },
    )
}
