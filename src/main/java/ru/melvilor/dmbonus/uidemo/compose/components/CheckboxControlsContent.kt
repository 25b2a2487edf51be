/*
 * Builds the control panel for a checkbox demo. When invoked on a LazyListScope, it adds two radio
 * groups and a series of switches, each bound to a MutableState owned by the caller, so a control
 * writes straight into the state the preview reads. Three switches are added only under conditions
 * that read the current state values each time invoke runs: the long-title and links-title
 * switches hide each other, and the error-text switch needs error state on.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.checkbox.DmCheckboxDefaults

/**
 * Implementing the function type lets an instance be passed wherever a LazyListScope content
 * lambda is expected.
 */
internal class CheckboxControlsContent(
    private val contentAlignment: MutableState<DmCheckboxDefaults.ContentAlignment>,
    private val variant: MutableState<RegularWeightVariant>,
    private val isSelected: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>,
    private val isTitleWithLinks: MutableState<Boolean>,
    private val isLongTitle: MutableState<Boolean>,
    private val isErrorState: MutableState<Boolean>,
    private val hasErrorText: MutableState<Boolean>,
    private val hasImage: MutableState<Boolean>,
    private val hasColorWheel: MutableState<Boolean>,
    private val hasDivider: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(controlItems: LazyListScope) {
        controlItems.radioGroupForEnum(
            value = contentAlignment,
            values = DmCheckboxDefaults.ContentAlignment.entries,
        )
        controlItems.radioGroupForEnum(
            value = variant,
            values = RegularWeightVariant.entries,
        )
        controlItems.switchItem(
            value = isSelected,
            title = "isSelected",
        )
        controlItems.switchItem(
            value = isEnabled,
            title = "isEnabled",
        )
        // The long-title and links-title options exclude each other: with both false both switches
        // show, and turning one on removes the other's switch, so the UI cannot set both to true.
        if (!isTitleWithLinks.value) {
            controlItems.switchItem(
                value = isLongTitle,
                title = "isLongTitle",
            )
        }
        if (!isLongTitle.value) {
            controlItems.switchItem(
                value = isTitleWithLinks,
                title = "isTitleWithLinks",
            )
        }
        controlItems.switchItem(
            value = isErrorState,
            title = "isErrorState",
        )
        // Hiding this switch does not reset hasErrorText, so a value set earlier returns when
        // error state is switched back on.
        if (isErrorState.value) {
            controlItems.switchItem(
                value = hasErrorText,
                title = "hasErrorText",
            )
        }
        controlItems.switchItem(
            value = hasImage,
            title = "hasImage",
        )
        controlItems.switchItem(
            value = hasColorWheel,
            title = "hasColorWheel",
        )
        controlItems.switchItem(
            value = hasDivider,
            title = "hasDivider",
        )
    }

}
