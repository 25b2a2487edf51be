/*
 * Maps the promo conditions in a goods list response to a collapsible block state, converting the
 * description and the body from HTML.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.fromHtml

class PromoConditionsMapper {

    /**
     * The returned state always starts collapsed. Expanding writes a copy into conditionsLiveData,
     * and writes null if it held no value.
     */
    fun fromGoodsListResponse(
        response: BaseGoodsListViewModel.Response,
        conditionsLiveData: MutableLiveData<PromoConditions.State?>,
    ): PromoConditions.State? {
        val promoConditions = response.promoConditions
        // No block is produced when promoConditions or its description is null. The body is
        // optional and may be null on its own.
        return promoConditions?.description?.let {
                // onExpand captures conditionsLiveData rather than this State, so expanding
                // changes the LiveData value and never this returned instance.
                PromoConditions.State(
                    id = "promo_conditions",
                    dmPadding = Dimens2.defaultPadding,
                    description = it.fromHtml(),
                    body = promoConditions.body?.fromHtml(),
                    isExpanded = false,
                    onExpand = { selected ->
                        conditionsLiveData.value = conditionsLiveData.value?.copy(
                            isExpanded = selected
                        )
                    }
                )
            }
    }
}
