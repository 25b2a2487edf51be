/*
 * Builds the control panel for a list item demo. Invoking it adds switch rows for the Boolean
 * states in a fixed order. It also adds an image-shape radio group, but only when the image flag
 * is on.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.category.DmCategoryDefaults

class ListItemControlsContent(
    val caption: MutableState<Boolean>,
    val leading: MutableState<Boolean>,
    val trailing: MutableState<Boolean>,
    val isEnabled: MutableState<Boolean>,
    val hasDivider: MutableState<Boolean>,
    val image: MutableState<Boolean>,
    val imageShape: MutableState<DmCategoryDefaults.ImageShape?>,
    val badge: MutableState<Boolean>,
    val buttonIcon: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // Caption uses the overload without the extra lambda argument.
        scope.switchItem(caption, "Caption")

        val noop = {}

        scope.switchItem(leading, "Leading", noop)
        scope.switchItem(trailing, "Trailing", noop)
        scope.switchItem(isEnabled, "isEnabled", noop)
        scope.switchItem(hasDivider, "hasDivider", noop)
        scope.switchItem(image, "image", noop)
        // The shape options are only offered while an image is shown
        if (image.value) {
            // image.value is read when invoke runs, so the group's presence depends on the flag at
            // that moment; imageShape may hold null.
            scope.radioGroupForEnum(imageShape, DmCategoryDefaults.ImageShape.entries)
        }
        // These two rows pass fresh empty lambdas rather than noop, which is an equally empty
        // callback.
        scope.switchItem(badge, "badge", {})
        scope.switchItem(buttonIcon, "buttonIcon", {})
    }
}
