/*
 * Builds the settings panel of an icon-button demo as lazy-list content. Each call adds four radio
 * groups (fill, size, icon size, shape) and then five switches, in that order. Every choice lives
 * in a MutableState supplied by the caller, who keeps ownership, so the same objects can also feed
 * whatever draws the button.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be handed straight to
 * code that expects a list-building lambda.
 */
class ButtonIconDemoContent(
    private val fillOptionsState: MutableState<List<Pair<String, DmButtonIconDefaults.Fill>>>,
    private val fillSelectionState: MutableState<Pair<String, DmButtonIconDefaults.Fill>>,
    private val sizeSelectionState: MutableState<DmButtonIconDefaults.Size>,
    private val iconSizeSelectionState: MutableState<DmButtonIconDefaults.IconSize>,
    private val shapeSelectionState: MutableState<DmButtonIconDefaults.Shape>,
    private val enabledState: MutableState<Boolean>,
    private val clickableWhenDisabledState: MutableState<Boolean>,
    private val shadowedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val badgeState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // The fill options are read from fillOptionsState on each invoke, so replacing that
            // list changes the choices the next time content is built; the current selection is
            // not reset here.
            radioGroupForPair(
                value = fillSelectionState,
                values = fillOptionsState.value,
                title = "Fill"
            )
            // Size, icon size and shape offer every enum entry in declaration order and, unlike
            // fill, are given no title.
            radioGroupForEnum(
                value = sizeSelectionState,
                values = DmButtonIconDefaults.Size.entries,
            )
            radioGroupForEnum(
                value = iconSizeSelectionState,
                values = DmButtonIconDefaults.IconSize.entries,
            )
            radioGroupForEnum(
                value = shapeSelectionState,
                values = DmButtonIconDefaults.Shape.entries,
            )
            switchItem(
                value = enabledState,
                title = "isEnabled",
            )
            switchItem(
                value = clickableWhenDisabledState,
                title = "isClickableWhenDisabled"
            )
            switchItem(
                value = shadowedState,
                title = "isShadowed"
            )
            switchItem(
                value = loadingState,
                title = "isLoading"
            )
            switchItem(
                value = badgeState,
                title = "isBadge"
            )
        }
    }
}
