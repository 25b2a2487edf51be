/*
 * Holds the promo conditions state for a goods list as LiveData. A goods list response is mapped
 * into a new state, while a reset or an error clears it to null. The setters go through
 * LiveData.setValue, so they must be called on the main thread.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions

class PromoConditionsDelegate(
    private val promoConditionsMapper: PromoConditionsMapper,
) {

    private val _promoConditionsState = MutableLiveData<PromoConditions.State?>()
    val promoConditionsState: LiveData<PromoConditions.State?>
        get() = _promoConditionsState

    fun resetBannerViewState() {
        _promoConditionsState.value = null
    }

    fun handlePromoConditionsResponse(response: BaseGoodsListViewModel.Response) {
        // The mapper receives the LiveData itself along with the response, and its result replaces
        // the current value.
        _promoConditionsState.value = promoConditionsMapper.fromGoodsListResponse(response, _promoConditionsState)
    }

    fun handlePromoConditionsResponseError() {
        _promoConditionsState.value = null
    }
}
