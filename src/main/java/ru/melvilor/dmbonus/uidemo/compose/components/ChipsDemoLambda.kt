package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem

/**
 * Settings items of the chips demo: the switches for selected, enabled, caption, large text,
 * leading icon, image and trailing icon, then the title and caption style radio groups.
 */
class ChipsDemoLambda(
    private val selectedState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val captionState: MutableState<Boolean>,
    private val largeTextState: MutableState<Boolean>,
    private val leadingIconState: MutableState<Boolean>,
    private val imageState: MutableState<Boolean>,
    private val trailingIconState: MutableState<Boolean>,
    private val titleStyleState: MutableState<Pair<String, TextStyle>>,
    private val styleOptions: List<Pair<String, TextStyle>>,
    private val captionStyleState: MutableState<Pair<String, TextStyle>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val trailingIconLabel = "TrailingIcon"
        // The item order in the list follows the call order: isSelected, isEnabled, isCaption,
        // isLargeText, LeadingIcon, Image, TrailingIcon.
        scope.switchItem(selectedState, "isSelected")

        scope.switchItem(enabledState, "isEnabled")
        scope.switchItem(captionState, "isCaption")
        scope.switchItem(largeTextState, "isLargeText")
        scope.switchItem(leadingIconState, "LeadingIcon")
        scope.switchItem(imageState, "Image")
        scope.switchItem(trailingIconState, trailingIconLabel)

        // Both groups offer the same styleOptions list.
        scope.radioGroupForPair(titleStyleState, styleOptions, "titleStyle")
        scope.radioGroupForPair(captionStyleState, styleOptions, "captionStyle")
    }
}
