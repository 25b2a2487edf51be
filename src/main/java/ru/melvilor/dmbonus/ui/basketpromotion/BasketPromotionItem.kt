/*
 * Defines the data for a recycler list row that shows promotions in the cart. The data holds its
 * colour, padding, optional promotions and a callback that receives a promotion URL when one is
 * opened.
 */
package ru.melvilor.dmbonus.ui.basketpromotion

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class BasketPromotionItem {
    data class State(
            val id: String,
            @ColorRes val backgroundColor: Int = R.color.base_light4,
            val dpPadding: DpRect = DpRectPresets.defaultPadding,
            val promotions: List<PromotionUiModel>? = null,
            val openPromo: (String) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * The row view shows only entries that have a non-null title, and "active" selects the check
     * icon and green text.
     */
    data class PromotionUiModel(
            val active: Boolean,
            val title: String?,
            val url: String?,
    )
}
