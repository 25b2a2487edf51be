/*
 * An image click callback that forwards its optional popup-or-URL payload to onClick.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.ui.image.ImageItem

/** Обработка клика по картинке, если для неё задано действие **/
class NullableItemClickHandler(
    private val item: PageConstructorActionPayload.PopupOrUrlAction?,
    private val onClick: (PageConstructorActionPayload) -> Unit,
) : (ImageItem.State) -> Unit {
    override fun invoke(imageState: ImageItem.State) {
        // With a null payload the click does nothing, and the image state is never read.
        item?.let(onClick)
    }
}
