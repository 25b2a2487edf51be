/*
 * Keeps the express-delivery promo as LiveData for the screen. handleExpressData builds its state
 * from the express flag and the data model, and its click action opens the express map in store
 * selection mode. Set express before calling, because it is read when the state is built; reset
 * clears the promo to null.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ExpressDelegate(private val nav: Navigator) {

    var express: Boolean = false

    fun handleExpressData(
        expressDataModel: ExpressDataModel?,
        resManager: ResourceManager
    ) {
        expressPromoItem.value = ExpressPromoItem.getState(express, expressDataModel, resManager, {

            nav.gotoExpressMap(DeliverySelectionMode.STORE)

        })
    }

    val expressPromoItem = MutableLiveData<ExpressPromoItem.State?>(null)

    fun reset() {
        expressPromoItem.value = null
    }
}
