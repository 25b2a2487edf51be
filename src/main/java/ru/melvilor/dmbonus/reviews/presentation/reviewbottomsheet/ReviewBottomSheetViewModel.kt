/*
 * Drives a radio-style bottom sheet that shows one of three lists, chosen by a mode string in the
 * launch arguments: size-conformity options, review sort orders or purchased size names. start
 * reads the mode, the option list, the preselected value and the title from the Bundle, then
 * publishes row states through items and title. Each row's click handler maps the clicked row back
 * to a value, writes it to DataMediator under a key specific to that mode, and then pops the
 * screen. Until start runs, items is empty and title is null.
 */
package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class ReviewBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    private val itemsState = MutableStateFlow<List<ReviewBottomSheetItem.State>>(emptyList())
    val items = itemsState.asStateFlow()

    private val titleState = MutableStateFlow<String?>(null)
    val title = titleState.asStateFlow()

    /**
     * These preselected values are only used to compute isChecked while start builds the rows.
     * Only the field for the active mode is set, and the others stay null.
     */
    private var _selectedConformity: ReviewSizes? = null
    private var _selectedSort: ReviewSortSelections? = null
    private var _selectedSizeName: String? = null

    /**
     * The pop is launched in viewModelScope, so it runs after the click handler returns.
     * withTimeout(1000) limits how long pop may run; it does not wait 1000 ms before popping.
     */
    private fun scheduleClose() {
        viewModelScope.launch {
            withTimeout(1000) {
                nav.pop()
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // An absent or non-String mode makes this cast throw. A string matching none of the three
        // branches leaves items empty and title null.
        when (arguments["WRITE_RIVEW_BOTTOM_SHEET_STATE"] as String) {
            "SizeConformity" -> {
                // In every mode, each row except the last gets a divider, so an empty list
                // produces no rows and a one-item list produces a single row without a divider.
                val conformityItems: List<ReviewSizes> =
                    arguments["WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_ITEMS"] as List<ReviewSizes>

                // The nullable cast lets the key be absent; then no row compares equal and none is
                // checked.
                _selectedConformity = arguments["WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED"] as ReviewSizes?

                titleState.value = arguments["WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE"] as String?

                itemsState.value = conformityItems.mapIndexed { index, reviewSizes ->
                    ReviewBottomSheetItem.State(
                        id = resManager.getString(reviewSizes.value),
                        text = resManager.getString(reviewSizes.value),
                        isChecked = reviewSizes == _selectedConformity,
                        itemClicked = { selectedItem ->
                            with(resManager) {
                                // The clicked value is matched against the localized string of
                                // each size. Any text that matches none of the first four falls
                                // through to OVERSIZED. For example, a click on the row built from
                                // EXACT yields EXACT.
                                val exchangerValue = when (selectedItem) {
                                    getString(ReviewSizes.UNDERSIZED.value) -> ReviewSizes.UNDERSIZED
                                    getString(ReviewSizes.SLIGHTLY_UNDERSIZED.value) -> ReviewSizes.SLIGHTLY_UNDERSIZED
                                    getString(ReviewSizes.EXACT.value) -> ReviewSizes.EXACT
                                    getString(ReviewSizes.SLIGHTLY_OVERSIZED.value) -> ReviewSizes.SLIGHTLY_OVERSIZED
                                    else -> ReviewSizes.OVERSIZED
                                }

                                // The value is stored before scheduleClose, so it is already in
                                // the mediator when the sheet pops.
                                exchanger.setValueForKey(
                                    exchangerValue,
                                    "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER"
                                )
                            }

                            scheduleClose()
                        },
                        showRadio = true,
                        needShowDivider = index != conformityItems.lastIndex
                    )
                }
            }
            "STATE_SORT_SELECTION" -> {
                // Generic casts are unchecked because of type erasure, so a list with the wrong
                // element type fails later, when an element is read, not here.
                val sort = arguments["ALL_REVIWS_SORT_SELECTION_ITEMS"] as List<ReviewSortSelections>

                _selectedSort = arguments["ALL_REVIWS_SORT_SELECTION_SELECTED"] as ReviewSortSelections?

                titleState.value = arguments["ALL_REVIWS_SORT_SELECTION_TITLE"] as String?

                itemsState.value = sort.mapIndexed { index, reviewSortSelection ->
                    ReviewBottomSheetItem.State(
                        id = resManager.getString(reviewSortSelection.value),
                        text = resManager.getString(reviewSortSelection.value),
                        isChecked = reviewSortSelection == _selectedSort,
                        itemClicked = { selectedItem ->
                            exchanger.setValueForKey(
                                when (selectedItem) {
                                    // Matching uses fixed string resources, not
                                    // reviewSortSelection.value. A row whose text equals none of
                                    // the three resources is reported as RATING_ASC.
                                    resManager.getString(R.string.all_review_bottom_sheet_created_desc) ->
                                        ReviewSortSelections.CREATED_DESC
                                    resManager.getString(R.string.all_review_bottom_sheet_like_desc) ->
                                        ReviewSortSelections.LIKE_DESC
                                    resManager.getString(R.string.all_review_bottom_sheet_rating_desc) ->
                                        ReviewSortSelections.RATING_DESC
                                    else -> ReviewSortSelections.RATING_ASC
                                },
                                "ALL_REVIWS_SORT_SELECTION_OBSERVER",
                            )

                            scheduleClose()
                        },
                        showRadio = true,
                        needShowDivider = index != sort.lastIndex
                    )
                }
            }

            "STATE_SIZES" -> {
                // This mode reads its title from the same key as the size-conformity mode.
                titleState.value = arguments["WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE"] as String?

                val sizes = arguments["WRITE_RIVEW_BOTTOM_SHEET_BYED_SIZES_ITEMS"] as List<String>
                // Rows use the raw size string as both id and text. isChecked is plain string
                // equality, so duplicate sizes equal to the selection would all be checked. The
                // clicked string is passed on unchanged.
                _selectedSizeName = arguments["WRITE_RIVEW_BOTTOM_SHEET__SELECTED_SIZE"] as String?
                itemsState.value = sizes.mapIndexed { index, size ->
                    ReviewBottomSheetItem.State(
                        id = size,
                        text = size,
                        isChecked = size == _selectedSizeName,
                        itemClicked = { selectedItem ->
                            exchanger.setValueForKey(
                                selectedItem,
                                "WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER"
                            )

                            scheduleClose()
                        },
                        showRadio = true,
                        needShowDivider = index != sizes.lastIndex
                    )
                }
            }
        }
    }

}
