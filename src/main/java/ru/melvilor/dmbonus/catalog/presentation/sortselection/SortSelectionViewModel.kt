/*
 * Backs a sort-selection bottom sheet for a goods filter. start reads the filter, delivery
 * filters, target key and category default sort from the arguments bundle, then sets the initial
 * and selected sort type and qualifier and emits the header state. updateSortItems turns a fixed
 * list of sort types into radio item states published through items. A click records the new type,
 * rebuilds the list, pops navigation and, when the sort or qualifier differs from the start
 * values, passes the filter to the exchanger under forId. start has to run first, or goodsFilter
 * stays null and a click writes nothing back.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SortSelectionViewModel(
    val exchanger: DataMediator,
    val navigation: AppNavigator,
    val resourceManager: ResourceProvider,
    @Suppress("UNUSED_PARAMETER") feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Filled by start from the arguments; while it is null, clicks still update the list and close
     * the sheet but send nothing.
     */
    var goodsFilter: GoodsFilter? = null
    val items = RecyclerRegularLiveData(listOf())

    private var deliveryFilters: DeliveryFiltersModel = DeliveryFiltersModel.EMPTY
    /**
     * Key under which the changed filter is handed to the exchanger; an empty string when the
     * argument is absent.
     */
    private var forId: String = ""

    /**
     * The initial and selected values are kept apart so a click can tell whether the user actually
     * changed anything.
     */
    private var initialSortType: GoodsSortType = GoodsSortType.POPULARITY_DESC
    private var selectedSortType: GoodsSortType = GoodsSortType.POPULARITY_DESC

    private var initialQualifier: GoodsSortType.Qualifier = GoodsSortType.Qualifier.REGULAR
    private var selectedQualifier: GoodsSortType.Qualifier = GoodsSortType.Qualifier.REGULAR

    private val headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)

    val headerStateFlow: StateFlow<HeaderForDialogItem.State?> = headerState.asStateFlow()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        goodsFilter = BundleCompat.getParcelable(arguments, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
        deliveryFilters =
            BundleCompat.getParcelable(arguments, "GOODS_DELIVERY_FILTERS", DeliveryFiltersModel::class.java)
                ?: DeliveryFiltersModel.EMPTY
        forId = arguments.getString("FOR_ID_STATE_KEY", "") ?: ""

        // Null when the bundle has no category default sort string, which leaves one fewer
        // fallback at the resolution step below.
        val defaultCategoryGoodsSortType: GoodsSortType? =
            arguments.getString("DEFAULT_CATEGORY_SORT_TYPE")?.let {
                GoodsSortType.fromCategoryDefaultSort(
                    defaultSort = it
                )
            }

        // Both branches currently resolve to the regular qualifier
        val selectedSortType = run _isClearSort@{
            if (deliveryFilters.isSelected()) {
                return@_isClearSort GoodsSortType.Qualifier.REGULAR
            }
            return@_isClearSort GoodsSortType.Qualifier.REGULAR
        }

        goodsFilter?.also {
            // Fallback chain: the filter's explicit sort, then its category default, then the
            // argument default, then POPULARITY_DESC; a filter with none of these set ends at
            // POPULARITY_DESC.
            this.selectedSortType = it.goodsSortType ?: it.categoryDefaultSort ?: defaultCategoryGoodsSortType
                ?: GoodsSortType.POPULARITY_DESC
            // Both start equal, so picking the already selected type leads to no write.
            this.initialSortType = this.selectedSortType

            this.initialQualifier = it.goodsSortTypeQualifier ?: GoodsSortType.Qualifier.REGULAR
            this.selectedQualifier = initialQualifier

        }

        // The close button goes through onCloseClicked, which only pops navigation and leaves the
        // filter untouched.
        headerState.value = HeaderForDialogItem.State(
            id = "bottomSheetHeader",
            title = resourceManager.getString(R.string.goods_sort_selection_toolbar_title),
            onClickClose = ::onCloseClicked
        )
    }

    /**
     * Rebuilds every item from scratch; selection comes from selectedSortType, so this must run
     * after that field changes.
     */
    internal fun updateSortItems() {
        val sortTypes = listOf(
            GoodsSortType.POPULARITY_DESC,
            GoodsSortType.PRICE_ASC,
            GoodsSortType.PRICE_DESC,
            GoodsSortType.DATE_DESC,
            GoodsSortType.DISCOUNT_DESC,
            GoodsSortType.RATING_DESC
        )

        // The divider is dropped only on the last entry: with six types, index 5 gets none.
        val stateValue = sortTypes.mapIndexed { index, type ->
            RadioItem.State(
                id = type.toString(),
                kind = RadioItem.Kind.Complex(),
                title = TextValueState(resourceManager.getString(type.descriptionSecondResourceId)),
                isSelected = selectedSortType == type,
                paddings = Dimens2.radioItemPadding,
                hasDivider = index != sortTypes.lastIndex,
                data = type,
                onClick = ::onSortItemClick
            )
        }

        items.value = stateValue
    }

    private fun onCloseClicked() {
        navigation.pop()
    }

    private fun onSortItemClick(itemState: RadioItem.State) {
        // Items whose data is not a GoodsSortType are ignored with no state change.
        val sortType = (itemState.data as? GoodsSortType) ?: return
        selectedSortType = sortType
        updateSortItems()
        // The sheet is popped before the result is handed over.
        navigation.pop()

        goodsFilter?.also {

            // With initial PRICE_ASC, clicking PRICE_ASC sends nothing, while clicking PRICE_DESC
            // mutates the filter and sends it.
            if (
                selectedSortType != initialSortType ||
                initialQualifier != selectedQualifier
            ) {
                it.goodsSortType = selectedSortType
                goodsFilter?.goodsSortTypeQualifier = initialQualifier
                // The same filter instance read in start is mutated and passed on.
                exchanger.setValueForKey(
                    it,
                    forId
                )
            }
        }
    }
}
