/*
 * Holds a goods filter response that can be passed between Android components as a Parcelable.
 * Gson reads the experiments field from the filters_experiments key. Two computed counts pull
 * goods totals out of the site filter.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FiltersConfiguration
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FiltersExperiments
import ru.melvilor.dmbonus.ext.orZeroInt

@Parcelize
data class Filter(
    val main: MainFilter?,
    val gauge: MainFilter?,
    val query: FilterOptions,
    val urlOrder: List<String>,
    val promoted: Promoted?,
    val filters: List<FilterWithUniqueId?>?,
    val configuration: FiltersConfiguration,
    @SerializedName("filters_experiments")
    val filtersExperiments: FiltersExperiments?
) : Parcelable {

    /**
     * Takes the first filter of type site, then its first value whose id is in SITE_FILTER_DM_IDS,
     * and gives that value's total. A null list, a missing filter or a missing value leaves null
     * for orZeroInt.
     */
    val detskyMirGoodsCount: Int get() = filters?.firstOrNull { it?.type == "site" }?.values?.firstOrNull {
            GoodsMeta.SITE_FILTER_DM_IDS.contains(it.id)
        }?.total.orZeroInt()

    /**
     * Runs the same lookup, matching ids against SITE_FILTER_ZOO_IDS.
     */
    val zoozavrGoodsCount: Int get() = filters?.firstOrNull { it?.type == "site" }?.values?.firstOrNull {
        GoodsMeta.SITE_FILTER_ZOO_IDS.contains(it.id)
    }?.total.orZeroInt()
}
