/*
 * Tag click handler that ignores the clicked state and sends its fixed index, as a decimal string,
 * to the text handler with false.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.TextChangeHandler
import ru.melvilor.dmbonus.uikit.tag.TagItem

internal class IndexClickHandler(val block: TextChangeHandler, val index: Int) : (TagItem.State) -> Unit {
    override operator fun invoke(it: TagItem.State) = block(index.toString(), false)
}
