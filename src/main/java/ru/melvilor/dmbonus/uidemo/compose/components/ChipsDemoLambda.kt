package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.NoOpLambdaZ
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
    private val titleStyleState: MutableState<Pair<String, Any?>>,
    private val styleOptions: ArrayList<Pair<String, Any?>>,
    private val captionStyleState: MutableState<Pair<String, Any?>>,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val scope = p1 as LazyListScope
        val trailingIconLabel = "TrailingIcon"
        // The item order in the list follows the call order: isSelected, isEnabled, isCaption,
        // isLargeText, LeadingIcon, Image, TrailingIcon.
        scope.switchItem(selectedState, "isSelected")

        // Each item returns the change listener passed on to the next one.
        val enabledChange = {}
        // Moving one of these lines changes both the item's position and which listener it
        // receives.
        val captionChange = scope.createLazyItem(enabledState, "isEnabled", enabledChange)
        val largeTextChange = scope.createLazyItem(captionState, "isCaption", captionChange)
        val leadingIconChange = scope.createLazyItem(largeTextState, "isLargeText", largeTextChange)
        val imageChange = scope.createLazyItem(leadingIconState, "LeadingIcon", leadingIconChange)
        val trailingIconChange = scope.createLazyItem(imageState, "Image", imageChange)
        // The last switch takes the listener returned for "Image" and returns nothing, so the
        // chain ends here.
        scope.switchItem(trailingIconState, trailingIconLabel, trailingIconChange)

        // Each radio group gets its own listener instance. Both groups offer the same styleOptions
        // list.
        val titleStyleSelected = NoOpLambdaZ()
        scope.radioGroupForPair(titleStyleState, styleOptions, "titleStyle", titleStyleSelected)

        val captionStyleSelected = NoOpLambdaZ()
        scope.radioGroupForPair(captionStyleState, styleOptions, "captionStyle", captionStyleSelected)
    }
}
