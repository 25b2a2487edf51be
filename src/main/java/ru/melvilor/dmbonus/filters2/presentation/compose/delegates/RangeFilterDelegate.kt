/*
 * Builds the bottom-sheet model for a numeric range filter and keeps its two text fields
 * consistent with the filter session. createFilterState derives the bounds and current values,
 * fills two new text fields, and wires up the reset, apply, fallback and shortcut actions. Several
 * of these actions call back into createFilterState to rebuild the model. The companion helpers
 * parse, clamp and format the field text, and syncRangeSelection turns the fields into a reset or
 * an update on the FilterStateHolder.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import androidx.compose.foundation.text.input.TextFieldState
import java.util.Locale
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.isWhole
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.nvl
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import kotlin.jvm.internal.Ref

class RangeFilterDelegate(
    val resManager: ResourceProvider
) {

    /**
     * When a missing key is read through getValue, InputStateFactory supplies a new empty field
     * instead of an exception.
     */
    val inputStates: MutableMap<String, TextFieldState> =
        mutableMapOf<String, TextFieldState>().withDefault(InputStateFactory())

    fun createFilterState(
        filter: FilterWithUniqueId,
        filterSession: FilterStateHolder,
        selectedAtStart: FilterSelection.RangeSelection,
        currentSelected: FilterSelection.RangeSelection,
        onAllFiltersClick: (BottomSheetData.RangeData) -> Unit
    ): BottomSheetData.RangeData {
        val min = filter.value?.main?.min.nvl()
        val max = filter.value?.main?.max.nvl()
        val selectedRange = currentSelected.range

        // A null end of the selected range falls back to the filter bound. With bounds 0..1000 and
        // a range of (null, 500), the fields show 0 and 500, and the reset button is shown because
        // 500 differs from 1000.
        val valueMin = selectedRange.first ?: min
        val valueMax = selectedRange.second ?: max
        val minInputState = TextFieldState().apply { setFieldText(valueMin) }
        val maxInputState = TextFieldState().apply { setFieldText(valueMax) }

        // Each built model gets its own flag, shared by the apply and fallback actions so the
        // fallback is skipped after apply.
        val changed = Ref.BooleanRef()
        val rangeProvider = CategoryClickReference(this, minInputState, maxInputState, min, max)
        // Apply is enabled only when the selection differs from the one the sheet opened with;
        // every rebuild passes that starting selection through unchanged.
        return BottomSheetData.RangeData(
            title = filter.title,
            isResetShown = min != valueMin || max != valueMax,
            isApplyEnabled = currentSelected != selectedAtStart,
            onResetClick = RangeResetAction(onAllFiltersClick, this, filter, filterSession, selectedAtStart, currentSelected, min, max),
            onApplyClick = RangeApplyAction(changed, rangeProvider, min, max, filterSession, filter, currentSelected),
            minInputState = minInputState,
            maxInputState = maxInputState,
            shortcuts = filter.shortcuts?.map { shortcut ->
                DmTagDefaults.State(
                    title = shortcut.title,
                    enabled = shortcut.enabled,
                    checked = currentSelected.shortcut == shortcut,
                    fill = DmTagDefaults.Fill.Additional,
                    size = DmTagDefaults.Size.Small,
                    onClick = ShortcutSelectAction(currentSelected, shortcut, min, max, onAllFiltersClick, this, filter, filterSession, selectedAtStart)
                )
            },
            onFallback = RangeFallbackAction(changed, rangeProvider, this, filter, filterSession, selectedAtStart, currentSelected, onAllFiltersClick)
        )
    }

    companion object {

        /**
         * With bounds 0..1000 and nothing stored, fields of 50 and empty clamp to (50, 1000),
         * which differs from (0, 1000) and is stored as an update. Two empty fields clamp to (0,
         * 1000), match the stored values, and go to applyDefaults.
         */
        @JvmStatic
        fun syncRangeSelection(
            filterId: String,
            minInputState: TextFieldState,
            maxInputState: TextFieldState,
            min: Float,
            max: Float,
            filterSession: FilterStateHolder,
            shortcut: ShortcutValue?
        ) {
            val selectedRange = (filterSession.selectFilter(filterId) as? FilterSelection.RangeSelection)?.range
            val valueMin = selectedRange?.first ?: min
            val valueMax = selectedRange?.second ?: max

            val (x, y) = clampRange(minInputState, maxInputState, min, max)
            if (x != valueMin || y != valueMax) {
                // A clamped pair equal to the full bounds clears the filter instead of storing a
                // range.
                if (x == min && y == max) {
                    filterSession.resetFilter(filterId)
                } else {
                    filterSession.updateFilter(FilterSelection.RangeSelection(filterId, Pair(x, y), shortcut))
                }
            } else {
                applyDefaults(minInputState, maxInputState, valueMin, valueMax)
            }
        }

        // Keeps both inputs inside the allowed bounds; only fields holding a number are rewritten.
        @JvmStatic
        fun clampRange(minInputState: TextFieldState, maxInputState: TextFieldState, min: Float, max: Float): Pair<Float, Float> {
            // Commas become dots so text written by setFieldText parses back. The min field's
            // upper limit is the max field's value held inside min..max. With bounds 0..1000, a
            // min field of 1200 and a max field of 300, the min field is rewritten to 300.
            val upperBound = maxOf(minOf(maxInputState.text.toString().replace(',', '.').toFloatOrNull() ?: max, max), min)
            val x = minInputState.text.toString().replace(',', '.').toFloatOrNull()
            val x1 = if (x != null) {
                x.coerceIn(min, upperBound).also { minInputState.setFieldText(it) }
            } else {
                // An empty or non-numeric min field counts as the lower bound and is not
                // rewritten.
                min
            }
            // The min field is read again after it may have been rewritten, so in the example
            // above the lower limit becomes 300 and the result is (300, 300).
            val lowerBound = maxOf(minInputState.text.toString().replace(',', '.').toFloatOrNull() ?: min, min)
            val y = maxInputState.text.toString().replace(',', '.').toFloatOrNull()
            val y1 = if (y != null) {
                y.coerceIn(lowerBound, max).also { maxInputState.setFieldText(it) }
            } else {
                max
            }
            return x1 to y1
        }

        @JvmStatic
        fun TextFieldState.setFieldText(value: Float) {
            // Whole values are written as integers and other values with two decimals and a comma,
            // so 300.0 shows as 300 and 12.5 as 12,50.
            val textValue = when (value.isWhole()) {
                true -> value.toInt().toString()
                false -> String.format(Locale.getDefault(), "%.2f", value).replace(".", ",")
            }
            if (textValue != text) {
                edit { replace(0, length, textValue) }
            }
        }

        /**
         * syncRangeSelection passes the stored values here when the fields already match them, so
         * blank fields are filled with those values.
         */
        @JvmStatic
        fun applyDefaults(minInputState: TextFieldState, maxInputState: TextFieldState, min: Float, max: Float) {
            if (minInputState.text == "") {
                minInputState.setFieldText(min)
            }
            if (maxInputState.text == "") {
                maxInputState.setFieldText(max)
            }
        }
    }
}
