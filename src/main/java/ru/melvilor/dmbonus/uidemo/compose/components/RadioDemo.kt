/*
 * Builds the controls for a radio component preview from caller-owned states. Each call appends
 * radio groups for kind, alignment and text styles, then switches. Several groups and switches are
 * added only depending on the current kind, caption and enabled values. Because invoke reads those
 * values when it runs, the set of controls matches the state at the time of the call.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.ScaleMode
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults

class RadioDemo(
    private val kindState: MutableState<DmRadioDefaults.Kind>,
    private val kindOptions: List<DmRadioDefaults.Kind>,
    private val alignmentState: MutableState<DmRadioDefaults.RadioAlignment>,
    private val titleStyleState: MutableState<ScaleMode>,
    private val hasCaptionState: MutableState<Boolean>,
    private val captionStyleState: MutableState<ScaleMode>,
    private val hintStyleState: MutableState<ScaleMode>,
    private val isSelectedState: MutableState<Boolean>,
    private val isEnabledState: MutableState<Boolean>,
    private val isLongTitleState: MutableState<Boolean>,
    private val hasDividerState: MutableState<Boolean>,
    private val isIconTransparentState: MutableState<Boolean>,
    private val isLongCaptionState: MutableState<Boolean>,
    private val hasTrailingIconState: MutableState<Boolean>,
    private val isLongButtonState: MutableState<Boolean>,
    private val hasHintIconState: MutableState<Boolean>,
    private val isLongHintState: MutableState<Boolean>,
    private val hasLeadingIconState: MutableState<Boolean>,
    private val hasRadioState: MutableState<Boolean>,
    private val hasDescriptionState: MutableState<Boolean>,
    private val isLongDescriptionState: MutableState<Boolean>,
    private val hasButtonNarrowState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Kind options come from the caller's list instead of enum entries. The group title is the
        // class's simple name, or an empty string when Kotlin reports none.
        lazyListScope.radioGroupItems(
            value = kindState,
            values = kindOptions,
            DmRadioDefaults.Kind::class.simpleName ?: "",
        )
        lazyListScope.radioGroupForEnum(
            value = alignmentState,
            values = DmRadioDefaults.RadioAlignment.entries,
        )
        lazyListScope.radioGroupForEnum(
            value = titleStyleState,
            values = ScaleMode.entries,
            "TitleStyle",
        )
        // The caption style group is added only while the caption switch is on, the same condition
        // that adds isLongCaption below.
        if (hasCaptionState.value) {
            lazyListScope.radioGroupForEnum(
                value = captionStyleState,
                values = ScaleMode.entries,
                "CaptionStyle",
            )
        }
        // The hint style group appears only when the selected kind is a Kind.Hint, matching the
        // hint switches further down.
        if (kindState.value is DmRadioDefaults.Kind.Hint) {
            lazyListScope.radioGroupForEnum(
                value = hintStyleState,
                values = ScaleMode.entries,
                "HintStyle",
            )
        }
        // isSelected is the only switch here added without a trailing lambda argument.
        lazyListScope.switchItem(isSelectedState, "isSelected")
        lazyListScope.switchItem(isEnabledState, "isEnabled") {}
        lazyListScope.switchItem(isLongTitleState, "isLongTitle") {}
        lazyListScope.switchItem(hasCaptionState, "caption") {}
        lazyListScope.switchItem(hasDividerState, "hasDivider") {}
        // The transparent-icon switch is offered only while the component is disabled.
        if (!isEnabledState.value) {
            lazyListScope.switchItem(isIconTransparentState, "isIconTransparent") {}
        }
        if (hasCaptionState.value) {
            lazyListScope.switchItem(isLongCaptionState, "isLongCaption") {}
        }
        // Button and Complex both bind the same hasTrailingIconState, so its value carries over
        // when the kind changes between them.
        if (kindState.value is DmRadioDefaults.Kind.Button) {
            lazyListScope.switchItem(hasTrailingIconState, "hasTrailingIcon") {}
            lazyListScope.switchItem(isLongButtonState, "isLongButton") {}
        }
        if (kindState.value is DmRadioDefaults.Kind.Complex) {
            lazyListScope.switchItem(hasTrailingIconState, "hasTrailingIcon") {}
        }
        if (kindState.value is DmRadioDefaults.Kind.Hint) {
            lazyListScope.switchItem(hasHintIconState, "hasHintIcon") {}
            lazyListScope.switchItem(isLongHintState, "isLongHint") {}
        }
        // Payment adds five switches of its own, all bound to states no other kind uses.
        if (kindState.value is DmRadioDefaults.Kind.Payment) {
            lazyListScope.switchItem(hasLeadingIconState, "hasLeadingIcon") {}
            lazyListScope.switchItem(hasRadioState, "hasRadio") {}
            lazyListScope.switchItem(hasDescriptionState, "hasDescription") {}
            lazyListScope.switchItem(isLongDescriptionState, "isLongDescription") {}
            lazyListScope.switchItem(hasButtonNarrowState, "hasButtonNarrow") {}
        }
    }
}
