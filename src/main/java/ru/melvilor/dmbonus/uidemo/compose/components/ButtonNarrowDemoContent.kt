/*
 * Supplies the control panel for the narrow button demo. An instance is a (LazyListScope) -> Unit
 * function, and calling it hands five caller-owned MutableState holders to the radioGroupForEnum
 * and switchItem helpers in a fixed order: size and fill first, then leading, trailing and
 * isEnabled.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem

internal class ButtonNarrowDemoContent constructor(
    private val sizeState: MutableState<DmButtonNarrowDefaults.Size>,
    private val fillState: MutableState<DmButtonNarrowDefaults.Fill>,
    private val leadingState: MutableState<Boolean>,
    private val trailingState: MutableState<Boolean>,
    private val isEnabledState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(uiDemoContainer: LazyListScope) {
        uiDemoContainer.radioGroupForEnum(
            value = sizeState,
            values = DmButtonNarrowDefaults.Size.entries
        )
        uiDemoContainer.radioGroupForEnum(
            value = fillState,
            values = DmButtonNarrowDefaults.Fill.entries
        )
        uiDemoContainer.switchItem(
            value = leadingState,
            title = "leading"
        )
        uiDemoContainer.switchItem(trailingState, "trailing")
        uiDemoContainer.switchItem(isEnabledState, "isEnabled")
    }
}
