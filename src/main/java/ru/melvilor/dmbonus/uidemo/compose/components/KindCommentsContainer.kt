/*
 * Adds controls for a main button container preview to a LazyListScope, writing into caller-owned
 * MutableStates. The kind radio group is limited to the supplied kinds list, not all enum entries.
 * Some items depend on other states' current values. Those items appear or vanish only when this
 * function runs again after those states change.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.ScaleMode
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainerDefaults

class KindCommentsContainer(
    val kindState: MutableState<DmMainButtonContainerDefaults.Kind>,
    val kinds: List<DmMainButtonContainerDefaults.Kind>,
    val buttonTextStyleState: MutableState<ScaleMode>,
    val hasComment: MutableState<Boolean>,
    val isCustomComment: MutableState<Boolean>,
    val commentTextStyleState: MutableState<ScaleMode>,
    val isFixed: MutableState<Boolean>,
    val isWithBottomBar: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The title falls back to an empty string when simpleName is null.
        scope.radioGroupItems(
            value = kindState,
            values = kinds,
            title = DmMainButtonContainerDefaults.Kind::class.simpleName ?: "",
        )
        scope.radioGroupForEnum(
            value = buttonTextStyleState,
            values = ScaleMode.entries,
            title = "ButtonTextStyle",
        )
        // The comment text style picker appears only when a comment is on and it is not custom.
        // For example, hasComment=true with isCustomComment=false shows it, and either flag
        // flipped hides it.
        if (hasComment.value && !isCustomComment.value) {
            scope.radioGroupForEnum(
                value = commentTextStyleState,
                values = ScaleMode.entries,
                title = "CommentTextStyle",
            )
        }
        scope.switchItem(value = isFixed, title = "isFixed")
        scope.switchItem(value = hasComment, title = "comment", onActionComplete = {})
        // isCustomComment can be changed only while hasComment is true. When it is hidden, it
        // keeps its last value.
        if (hasComment.value) {
            scope.switchItem(value = isCustomComment, title = "isCustomComment", onActionComplete = {})
        }
        scope.switchItem(value = isWithBottomBar, title = "isWithBottomBar", onActionComplete = {})
    }
}
