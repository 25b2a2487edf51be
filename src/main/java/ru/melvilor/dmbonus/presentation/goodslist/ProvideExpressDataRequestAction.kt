/*
 * Supplies express data for a goods list model as a suspending function with a receiver. The
 * model's express interactor is queried only when the model's express flag is on.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import qw.f0_2

import ru.melvilor.dmbonus.model.express.ExpressData

internal class ProvideExpressDataRequestAction (
    private val model: BaseGoodsListViewModel
) : suspend f0_2.() -> ExpressData {
    /**
     * The scope receiver is not used; when express is false, ExpressData.EMPTY comes back without
     * any interactor call.
     */
    override suspend fun invoke(scope: f0_2): ExpressData {
        return if (model.express) model.expressInteractor.getExpressData() else ExpressData.EMPTY
    }
}
