/*
 * Forwards a button press to the link handler of the carousel callbacks with the block's button
 * URL and ignores the button state; nothing happens when onLinkClick is null.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonUrlClickHandler(
    val buttonCallbacks: BlockResult.CarouselBlockResult,
    val zoozavrBlock: BlocksData.BlockData.Zoozavr,
) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        buttonCallbacks.onLinkClick?.invoke(zoozavrBlock.buttonUrl)
    }
}
