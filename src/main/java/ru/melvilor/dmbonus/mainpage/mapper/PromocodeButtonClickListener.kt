/*
 * Click handler for the promo codes footer button that opens the block's button URL with a from
 * query parameter naming discounts as the source.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Implements the function type (ButtonItem.State) -> Unit, so an instance can go wherever a button
 * click lambda is expected.
 */
class PromocodeButtonClickListener(
    private val onUrlClick: ((String) -> Unit)?,
    private val promocodes: BlocksData.BlockData.Promocodes,
) : (ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        // With a null onUrlClick the click does nothing; buildUpon keeps any existing query
        // parameters and appends from after them.
        onUrlClick?.invoke(
            Uri.parse(promocodes.buttonUrl)
                .buildUpon()
                .appendQueryParameter("from", Analytics.ViewCouponFrom.DISCOUNTS.value)
                .build()
                .toString()
        )
    }
}
