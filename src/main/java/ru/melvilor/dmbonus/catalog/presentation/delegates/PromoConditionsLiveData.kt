/*
 * Holds a MutableLiveData of the promo conditions state, which has no value until one is set.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions

class PromoConditionsLiveData(promoConditionsMapper: PromoConditionsMapper) {
    val promoConditions = MutableLiveData<PromoConditions.State>()
}
