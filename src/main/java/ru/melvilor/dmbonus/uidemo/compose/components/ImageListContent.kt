/*
 * Emits one list item for each element of images. Every item renders DropdownItemContent with the
 * same three states, the whole images list and res, and an empty list emits nothing.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uikit.ImageValue

class ImageListContent(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val thirdState: MutableState<Any?>,
    val images: List<Any?>,
    val res: ImageValue.Res,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The element itself is ignored, so duplicate entries give identical items.
            items(images) {
                DropdownItemContent(
                    firstState = firstState,
                    secondState = secondState,
                    thirdState = thirdState,
                    images = images,
                    res = res
                )
            }
        }
    }
}
