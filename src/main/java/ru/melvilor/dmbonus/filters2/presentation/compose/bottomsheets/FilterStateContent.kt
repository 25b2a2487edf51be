/*
 * Picks the body of a filter bottom sheet by the subtype of filter. Category, single-choice and
 * range filters each go to their own composable, and only the multiple-choice list also gets an
 * action that moves focus to focusRequester.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.CategoryData2
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.MultipleData
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.RangeData
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.SingleData

class FilterStateContent(
    private val filter: BottomSheetData,
    private val focusRequester: FocusRequester,
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        when (filter) {
            is CategoryData2 -> {
                FilterCategory(filter)
            }

            is MultipleData -> {
                FilterList(
                    filter = filter,
                    requestFocus = remember { FocusRequestAction(focusRequester) },
                )
            }

            is SingleData -> {
                FilterSingleBlock(filter)
            }

            is RangeData -> {
                FilterRangeBlock(filter)
            }
        }
    }
}
