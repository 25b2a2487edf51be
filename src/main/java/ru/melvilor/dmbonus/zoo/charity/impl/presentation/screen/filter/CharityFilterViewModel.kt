/*
 * Drives a modal list of checkboxes for one charity filter type, read from saved state under
 * "FILTER_TYPE". On creation it loads the active values for that type as both the initial and the
 * current selection. fetchSearchData then builds one checkbox per available value, marking those
 * in the selection. Each checkbox click toggles its value in selectedFilters and rebuilds the
 * list. The bottom button compares the current selection with the initial one: if they differ it
 * publishes the selection to the DataMediator under "CHANGE_FILTER_TYPE" and pops, otherwise it
 * acts as a close that consumes that key and pops.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterValue
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ClearFiltersUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetBadgeMapper

class CharityFilterViewModel(
    private val resManager: ResourceProvider,
    private val zooCharityPetFilterValuesMapper: PetBadgeMapper,
    private val nav: AppNavigator,
    private val getZooCharityValueFiltersUseCase: ClearFiltersUseCase,
    private val exchanger: DataMediator,
    getZooCharityActiveFilterByTypeUseCase: GetFilterUseCase,
    saveStateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : SearchViewModel(savedStateHandle) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A missing key becomes an empty name, which valueOf rejects with an exception, so the screen
     * must be opened with a valid FilterType2 name.
     */
    private val filterType: FilterType2 = FilterType2.valueOf(
        saveStateHandle.get<String>("FILTER_TYPE").orEmpty()
    )

    private val initialFilters: List<FilterValue>
    private var selectedFilters: List<FilterValue>

    /**
     * Both selections start from the same active values, or from an empty list when the type has
     * no active filter. fetchData runs last so the first build already sees them.
     */
    init {
        getZooCharityActiveFilterByTypeUseCase.getActiveFilter(filterType).also {
            initialFilters = it?.values.orEmpty()
            selectedFilters = initialFilters
        }
        fetchData()
    }


    override suspend fun fetchSearchData() {
        // Every returned value becomes one row, in the order given. Its index drives both the row
        // id and its padding.
        val filters = getZooCharityValueFiltersUseCase.getFilters(filterType)

        filters.mapIndexed { index: Int, filter: FilterValue ->
            // Title resource of the filter value, resolved by the mapper's resource manager
            val titleRes = when (filter) {
                is FilterValue.AnimalType -> when (filter) {
                    FilterValue.AnimalType.DOG -> R.string.zoo_charity_filter_dog_title
                    FilterValue.AnimalType.CAT -> R.string.zoo_charity_filter_cat_title
                }
                is FilterValue.AgeGroup -> when (filter) {
                    FilterValue.AgeGroup.BABY -> R.string.zoo_charity_filter_age_up_3_month
                    FilterValue.AgeGroup.YOUNG -> R.string.zoo_charity_filter_age_up_1_year
                    FilterValue.AgeGroup.ADULT -> R.string.zoo_charity_filter_age_2_5_years
                    FilterValue.AgeGroup.SENIOR -> R.string.zoo_charity_filter_age_over_5_year
                }
                is FilterValue.FilterDetail -> when (filter) {
                    FilterValue.FilterDetail.PHYSICAL -> R.string.zoo_charity_filter_feature_physical
                    FilterValue.FilterDetail.IN_MOSCOW -> R.string.zoo_charity_filter_feature_in_moscow
                    FilterValue.FilterDetail.IN_TREATMENT -> R.string.zoo_charity_filter_feature_in_treatment
                }
            }
            // Ids are built from the position, so the third row gets "zoo_charity_filter2" and ids
            // shift if the list order changes.
            CheckBoxItem.State(
                id = "zoo_charity_filter" + index,
                title = zooCharityPetFilterValuesMapper.resManager.getString(titleRes),
                height = ViewDimension.Dp(64),
                isSelected = (filter in selectedFilters),
                paddings = when (index) {
                    // DEFAULT_INDEX is matched first, so the first row keeps its preset even when
                    // it is also the last. Three values get 059, 068 and 031, while a single value
                    // gets 059.
                    DEFAULT_INDEX -> DpRectPresets.presetRect059
                    filters.lastIndex -> DpRectPresets.presetRect031
                    else -> DpRectPresets.presetRect068
                },
                data = filter,
                onClick = ::onClickCheckBox,
            )
        }.also(::updateList)
    }

    override val buttonItemState: ButtonItem.State
        get() = with(selectedFilters) {
            // Compares as sets, ignoring order and duplicates. With initial [DOG], ticking CAT
            // switches the button to apply, and unticking CAT returns [DOG] and the close variant.
            val isUnchanged = initialFilters.containsAll(this) && containsAll(initialFilters)
            val (title: Int, style: ButtonItem.Fill) = when {
                !isUnchanged -> {
                    R.string.zoo_charity_filter_button_text to ButtonItem.Fill.PRIMARY
                }
                else -> R.string.zoo_charity_filter_button_close_text to ButtonItem.Fill.PRIMARY_ADDITIONAL
            }

            // When unchanged, the button routes to onClickClose, so nothing is published.
            ButtonItem.State(
                id = "zoo_charity_filter_button_id",
                kind = ButtonItem.Kind.MAIN,
                fill = style,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(title),
                onClick = if (isUnchanged) ::onClickClose else ::onClickButton,
                dmPadding = DpRectPresets.presetRect073,
                width = ViewDimension.MatchParent,
            )
        }

    override val headerState: ModalHeaderItem.State
        get() = ModalHeaderItem.State(
            id = "zoo_charity_filter_header_item",
            title = (
                    when (filterType) {
                        // Any other filter type falls through to null and yields an empty header
                        // title.
                        FilterType2.AGE -> R.string.zoo_charity_filter_age_title.toInt()
                        FilterType2.DETAILS -> R.string.zoo_charity_filter_feature_title.toInt()
                        else -> null
                    }
                    )?.let(resManager::getString).orEmpty(),
            hasCross = true,
            onClickClose = { onClickClose() },
        )

    /**
     * Each click builds a fresh list instead of mutating the current one. This leaves
     * initialFilters, which starts as the same list, holding the original selection for the
     * comparison in buttonItemState. Checkbox data that is not a FilterValue is ignored.
     */
    private fun onClickCheckBox(checkBoxState: CheckBoxItem.State) {
        (checkBoxState.data as? FilterValue)?.let { filterType ->
            selectedFilters = selectedFilters.toMutableList().also { list ->
                when (filterType) {
                    in list -> list.remove(filterType)
                    else -> list.add(filterType)
                }
            }
            // Rebuilds the rows so each checkbox's isSelected reflects the new selection.
            fetchData()
        }
    }

    /**
     * Matches the button click signature, ignores the state argument and delegates to the
     * no-argument close.
     */
    private fun onClickClose(buttonState: ButtonItem.State) {
        onClickClose()
    }

    private fun onClickButton(buttonState: ButtonItem.State) {
        // Publishes the whole current selection for the type this screen edits before the screen
        // is popped. The selection may be an empty list.
        exchanger.setValueForKey(
            ZooCharityFilterModel(
                type = filterType,
                values = selectedFilters,
            ),
            "CHANGE_FILTER_TYPE",
        )

        nav.pop()
    }

    private fun onClickClose() {
        // Closing passes no ZooCharityFilterModel back, so the selection made here is dropped.
        exchanger.consumeValue<ZooCharityFilterModel>("CHANGE_FILTER_TYPE")
        nav.pop()
    }
}
