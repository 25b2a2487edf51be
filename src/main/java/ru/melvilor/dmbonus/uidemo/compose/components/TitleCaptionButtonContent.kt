/*
 * Adds three switches to a lazy list, labelled Title, Caption and Button in that order. Each
 * switch is tied to its own Boolean state, which the caller supplies and keeps.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.switchItem

class TitleCaptionButtonContent(
    private val titleState: MutableState<Boolean>,
    private val captionState: MutableState<Boolean>,
    private val buttonState: MutableState<Boolean>
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        scope.switchItem(titleState, "Title")

        scope.switchItem(captionState, "Caption")

        scope.switchItem(buttonState, "Button")
    }
}
