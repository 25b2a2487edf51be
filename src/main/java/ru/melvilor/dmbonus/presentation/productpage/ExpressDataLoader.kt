/*
 * Fetches express data through the view model's interactor only when its express flag is true;
 * otherwise it returns ExpressData.EMPTY without fetching.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.express.ExpressData

class ExpressDataLoader(private val viewModel: ProductPageViewModel) {
    suspend fun load(): ExpressData {
        return if (viewModel.express) viewModel.expressInteractor.getExpressData() else ExpressData.EMPTY
    }
}
