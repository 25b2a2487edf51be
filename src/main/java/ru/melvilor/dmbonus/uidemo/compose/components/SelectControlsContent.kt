/*
 * Builds the control panel for a select field demo. Invoking it adds switch rows for seven Boolean
 * states. After them come one radio group over every Fill entry and one over every Size entry.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.select.DmSelectDefaults

/**
 * size may hold null while fill may not.
 */
class SelectControlsContent(
    val caption: MutableState<Boolean>,
    val isEnabled: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>,
    val isError: MutableState<Boolean>,
    val hasValue: MutableState<Boolean>,
    val withLargeValue: MutableState<Boolean>,
    val isTrimmed: MutableState<Boolean>,
    val fill: MutableState<DmSelectDefaults.Fill>,
    val size: MutableState<DmSelectDefaults.Size?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // This row is labelled withIcon but toggles the caption state, and it uses the overload
        // without the extra lambda.
        scope.switchItem(caption, "withIcon")

        val noop = {}

        scope.switchItem(isEnabled, "isEnabled", noop)
        scope.switchItem(isFocused, "isFocused", noop)
        scope.switchItem(isError, "isError", noop)
        scope.switchItem(hasValue, "hasValue", noop)
        scope.switchItem(withLargeValue, "withLargeValue", noop)
        scope.switchItem(isTrimmed, "isTrimmed", noop)
        // Both groups list all enum entries, so a new Fill or Size constant appears here with no
        // change to this code.
        scope.radioGroupForEnum(fill, DmSelectDefaults.Fill.entries)
        scope.radioGroupForEnum(size, DmSelectDefaults.Size.entries)
    }
}
