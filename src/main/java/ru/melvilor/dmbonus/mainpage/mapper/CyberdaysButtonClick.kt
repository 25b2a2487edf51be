/*
 * Button click handler that ignores the button state and passes the cyberdays list's button URL to
 * the carousel block's link callback.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult.CarouselBlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class CyberdaysButtonClick(
    private val cyberdaysItem: CarouselBlockResult,
    private val cyberdaysList: BlocksData.BlockData.CyberdaysList
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        // If onLinkClick is null, the click does nothing.
        cyberdaysItem.onLinkClick?.invoke(cyberdaysList.buttonUrl)
    }
}
