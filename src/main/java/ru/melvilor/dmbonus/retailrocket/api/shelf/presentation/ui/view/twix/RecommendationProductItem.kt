/*
 * Describes one recommended product card as a State that RecyclerBinderImpl casts and hands to the
 * view's bindState.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix

import android.graphics.drawable.Drawable

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

class RecommendationProductItem {
    /**
     * As a data class, its equality covers every field, including the callbacks and drawable,
     * which compare by reference, so states rebuilt with new lambdas are not equal.
     */
    data class State (
        val id: String,
        val goods: Goods,
        val imageState: ImageLoadingItem.State,
        val favouritesIconValue: ImageValue,
        val price: GoodItem.Price,
        val goodItemCounterState: CounterItem.State?,
        val inCartButtonState: ButtonItem.State?,
        val goodInCartBorderDrawable: Drawable?,
        val onClickFavorite: (Goods) -> Unit,
        val onClickRecommendation: ((Goods) -> Unit)?,
        val onView: (Goods) -> Unit,
    ) : RecyclerItem {
        override fun provideId() = id
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * The binder calls bindState with the whole State on each bind.
         */
        fun bindState(state: State)
    }
}
