/*
 * Keeps the promo conditions state of the goods list, rebuilt from each response and cleared on
 * error or reset.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.mapper.goods.PromoConditionsMapper
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions

class PromoConditionsDelegate(
    private val promoConditionsMapper: PromoConditionsMapper
) {

    private val _promoConditionsState = MutableLiveData<PromoConditions.State?>()
    val promoConditionsState: LiveData<PromoConditions.State?>
        get() = _promoConditionsState

    /**
     * The mapper gets the state holder along with the response; whatever it returns, null
     * included, replaces the state.
     */
    fun handlePromoConditionsResponse(response: BaseGoodsListViewModel.Response) {
        _promoConditionsState.value =
            promoConditionsMapper.fromGoodsListResponse(response, _promoConditionsState)
    }

    fun handlePromoConditionsResponseError() {
        _promoConditionsState.value = null
    }

    /**
     * Same effect as the error handler: the conditions block gets null.
     */
    fun resetBannerViewState() {
        _promoConditionsState.value = null
    }
}
