/*
 * On a tag tap, sets the palette delegate's color scheme to the stored category and asks its
 * parent to refresh, ignoring the tag state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.mapper.uikitcolors.ColorCategory
import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagColorClickHandler(
    private val presenter: ColorPaletteDelegate,
    private val colorsMapper: ColorCategory
) : (TagItem.State) -> Unit {
    override fun invoke(it: TagItem.State) {
        presenter.colorScheme = colorsMapper
        presenter.parent?.onEvent()
    }
}
