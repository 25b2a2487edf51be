/*
 * Builds the list of sort options for a goods filter, marks the current option as checked, and
 * sends the chosen sort back to the screen that opened this one. start reads the filter, delivery
 * filters, reply id and category default sort from the arguments and records the starting sort
 * type and qualifier. It must run before onStart, which reads selectedType. Tapping an option
 * records it, rebuilds the list, closes the screen and, only if the sort or qualifier differs from
 * the starting values, writes them into the filter and sends it through the exchanger under forId.
 */
package ru.melvilor.dmbonus.presentation.sortselection

import android.app.Application
import android.os.Bundle

import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.sortitem.SortItem

class SortSelectionViewModel(
    private val app: Application,
    private val exchanger: Exchanger,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * Rows shown in the list; each onStart call replaces them all.
     */
    val state = RecyclerRegularLiveData(emptyList())
    private lateinit var deliveryFilters: DeliveryFilters

    private var goodsFilter: GoodsFilter? = null
    private lateinit var forId: String
    private lateinit var selectedType: GoodsSortType
    /**
     * Qualifier sent back with the filter; only start assigns it, from the incoming filter or
     * REGULAR.
     */
    private var qualifier: GoodsSortType.Qualifier = GoodsSortType.Qualifier.REGULAR

    private var defaultQualifier: GoodsSortType.Qualifier = GoodsSortType.Qualifier.REGULAR
    /**
     * Starting values that handleApply compares against to decide whether anything changed.
     */
    private lateinit var initialSelectedType: GoodsSortType
    private var defaultCategorySortType: GoodsSortType? = null
    private var initialQualifier: GoodsSortType.Qualifier = defaultQualifier

    /**
     * Pops the screen first and then replies only on a change, so picking the option that was
     * already selected closes the screen without sending anything.
     */
    private fun handleApply() {
        nav.pop()
        if (selectedType != initialSelectedType || qualifier != initialQualifier) {
            goodsFilter?.let {
                it.goodsSortType = selectedType
                it.goodsSortTypeQualifier = qualifier
            }
            exchanger.send(forId, goodsFilter)
        }
    }

    fun onStart() {
        state.value = GoodsSortType.values().filter {
            // Exactly one of the two popularity sorts is listed. With a category default of
            // NOVELTYPOPULARITY_DESC, POPULARITY_DESC is dropped; with any other default or none,
            // NOVELTYPOPULARITY_DESC is dropped.
            !(it == GoodsSortType.POPULARITY_DESC && defaultCategorySortType == GoodsSortType.NOVELTYPOPULARITY_DESC || it == GoodsSortType.NOVELTYPOPULARITY_DESC && defaultCategorySortType != GoodsSortType.NOVELTYPOPULARITY_DESC)
        }.map { type ->
            SortItem.State(
                itemId = type.toString(),
                title = app.getString(type.descriptionResourceId),
                onClick = {
                    selectedType = type
                    onStart()
                    handleApply()
                },
                checked = selectedType == type
            )
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        goodsFilter = arguments.getParcelable("GOODS_FILTER_STATE_KEY")
        deliveryFilters =
            arguments.getParcelable("GOODS_DELIVERY_FILTERS") ?: DeliveryFilters.EMPTY
        forId = arguments.getString("FOR_ID_STATE_KEY", "") ?: ""
        arguments.getString("DEFAULT_CATEGORY_SORT_TYPE")?.let {
            defaultCategorySortType = GoodsSortType.fromCategoryDefaultSort(it)
        }
        defaultQualifier = if (deliveryFilters.isSelected()) {
            GoodsSortType.Qualifier.STORESAVAILABILITY
        } else {
            GoodsSortType.Qualifier.REGULAR
        }

        goodsFilter?.let {
            // A missing sort type falls back to POPULARITY_DESC, and a missing qualifier falls
            // back to REGULAR.
            selectedType = it.goodsSortType ?: GoodsSortType.POPULARITY_DESC
            initialSelectedType = selectedType
            qualifier = it.goodsSortTypeQualifier ?: GoodsSortType.Qualifier.REGULAR
            initialQualifier = qualifier
        }
    }
}
