/*
 * Builds the control list for a tag preview as a function applied to a LazyListScope. It emits
 * radio groups for enums and switches for flags, all bound to the MutableState holders it is
 * given. Some rows appear only when other holders allow them, so the visible controls change as
 * values change. Hiding a row never resets its holder.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults

/**
 * Each holder is both read and written by the controls. The caller is expected to read the same
 * instances when it draws the tag.
 */
internal class TagDemoContent(
    val fillState: MutableState<DmTagDefaults.Fill>,
    val sizeState: MutableState<DmTagDefaults.Size>,
    val closableState: MutableState<Boolean>,
    val closureAreaState: MutableState<DmTagDefaults.ClosureArea>,
    val longValueState: MutableState<Boolean>,
    val widthState: MutableState<DemoWidth>,
    val chipCountState: MutableState<ChipCount>,
    val enabledState: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
    val shortValueState: MutableState<Boolean>,
    val counterState: MutableState<Boolean>,
    val colorWheelState: MutableState<Boolean>,
    val imageState: MutableState<Boolean>,
    val iconState: MutableState<Boolean>,
    val shadowedState: MutableState<Boolean>,
    val alignCenterState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {

    /**
     * Reading the holders' values here decides which rows are emitted on each call.
     */
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            radioGroupForEnum(
                value = fillState,
                values = DmTagDefaults.Fill.entries,
            )
            radioGroupForEnum(
                value = sizeState,
                values = DmTagDefaults.Size.entries,
            )
            // The closure-area choice only matters for a closable tag. Closable stays as it was if
            // selection is later turned off, so this group keeps following it.
            if (closableState.value) {
                radioGroupForEnum(
                    value = closureAreaState,
                    values = DmTagDefaults.ClosureArea.entries,
                )
            }
            // The width and chip-count options are offered only for a long value.
            if (longValueState.value) {
                radioGroupForEnum(
                    value = widthState,
                    values = DemoWidth.entries,
                )
                radioGroupForEnum(
                    value = chipCountState,
                    values = ChipCount.entries,
                )
            }
            switchItem(enabledState, "isEnabled")
            switchItem(selectedState, "isSelected", {})
            // Long and short value exclude each other
            if (!shortValueState.value) {
                switchItem(longValueState, "isLongValue", {})
            }
            if (!longValueState.value) {
                switchItem(shortValueState, "isShortValue", {})
            }
            switchItem(counterState, "counter", {})
            // Icon, color wheel and image exclude each other
            if (!colorWheelState.value && !imageState.value) {
                switchItem(iconState, "icon", {})
            }
            switchItem(shadowedState, "isShadowed", {})
            // The isClosable switch is offered only while the tag is selected.
            if (selectedState.value) {
                switchItem(closableState, "isClosable", {})
            }
            if (!iconState.value && !imageState.value) {
                switchItem(colorWheelState, "colorWheel", {})
            }
            if (!iconState.value && !colorWheelState.value) {
                switchItem(imageState, "image", {})
            }
            // Center alignment is offered only for a short value.
            if (shortValueState.value) {
                switchItem(alignCenterState, "alignCenter", {})
            }
        }
    }
}

/** The tag's maxWidth for a long value; WrapContent leaves it unbounded. */
enum class DemoWidth(val dp: Dp?) {
    /**
     * Narrow and Wide are the bounded widths offered by the width group while isLongValue is on.
     */
    WrapContent(null), Narrow(80.dp), Wide(160.dp)
}
