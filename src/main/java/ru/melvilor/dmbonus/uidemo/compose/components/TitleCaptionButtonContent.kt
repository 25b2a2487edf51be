package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.NoOpAction
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uidemo.compose.switchItemWithAction

class TitleCaptionButtonContent(
    private val titleState: MutableState<Boolean?>,
    private val captionState: MutableState<Boolean?>,
    private val buttonState: MutableState<Boolean?>
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        // Title gets a plain switch with no action.
        scope.switchItem(titleState, "Title")

        val action = NoOpAction()
        // The value returned here, not the no-op, goes to the button switch, so caption must be
        // added before button.
        val captionAction = scope.addSwitchItem(captionState, "Caption", action)

        scope.switchItemWithAction(buttonState, "Button", captionAction)
    }
}
