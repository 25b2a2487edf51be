/*
 * An image click callback that does not read the image state.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.ui.image.ImageItem

/** Обработка клика по картинке **/
class ImageClickHandler(
    private val onClick: (PageConstructorActionPayload) -> Unit,
    private val item: PageConstructorActionPayload.VideoClick
) : (ImageItem.State) -> Unit {
    override fun invoke(imageState: ImageItem.State) {
        // Every click forwards the same VideoClick payload that was given at construction.
        onClick.invoke(item)
    }
}
