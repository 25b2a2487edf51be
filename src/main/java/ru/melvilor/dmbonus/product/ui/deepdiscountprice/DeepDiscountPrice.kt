/*
 * Describes a list card that shows a price, an optional deep-discount progress bar and a button.
 * State bundles the three child states as one recycler item, and a View implementation receives it
 * through bindState.
 */
package ru.melvilor.dmbonus.product.ui.deepdiscountprice

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountPrice {
    interface View {
        fun bindState(state: State)
    }

    /**
     * A null progressBarState hides the bar.
     */
    data class State(
        val id: String,
        val priceItemState: PriceItem.State,
        val progressBarState: DeepDiscountProgressBar.State?,
        val buttonState: ButtonItem.State,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }
}
