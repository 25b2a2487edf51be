package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import ru.melvilor.dmbonus.model.blocks.BlocksData

/**
 * Opens the Offers block's button link, the page with all its offers.
 */
class ButtonUrlOpenerAlt(
    private val presenter: OffersBlockDelegate,
    private val block: BlocksData.BlockData.Offers,
) : () -> Unit {
    override fun invoke() {
        presenter.mainPageCommonNavAndAnalyticsDelegate.openUrl(block.buttonUrl)
    }
}
