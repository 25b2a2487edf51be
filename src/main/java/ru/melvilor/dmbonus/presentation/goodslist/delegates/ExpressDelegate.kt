/*
 * Builds the express promo item state and exposes it through a LiveData for the view; reset
 * empties it.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.mapper.express.ExpressMapper
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem

class ExpressDelegate(
    private val nav: Navigator,
    private val expressInteractor: ExpressInteractor,
    private val expressMapper: ExpressMapper
) {

    var express = false
    val expressPromoItem = MutableLiveData<ExpressPromoItem.State?>(null)

    /**
     * express is read at call time, so it must be set first; the state gets nav::gotoExpressMap as
     * its action.
     */
    fun handleExpressData(expressData: ExpressData?, context: Context) {
        val state = ExpressPromoItem.getState(
            express,
            expressData,
            context,
            nav::gotoExpressMap
        )
        // LiveData setValue must run on the main thread.
        expressPromoItem.value = state
    }

    fun reset() {
        expressPromoItem.value = null
    }

}
