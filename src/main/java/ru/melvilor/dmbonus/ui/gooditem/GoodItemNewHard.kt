/*
 * Describes one product card for a list: State carries the product, display limits, basket and
 * favorite status, and the click callbacks, while View receives a State through bindState to draw
 * it. State also serves as a list item that is identified by the product's id.
 */
package ru.melvilor.dmbonus.ui.gooditem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class GoodItemNewHard {

    /**
     * The var fields (padding, type, limits, basket status, favorite) can be changed after
     * construction, while the product, the flags and the callbacks are fixed. Each callback
     * receives the card's Goods, except tagClicked, which receives a tag id.
     */
    data class State(
        val goods: Goods,
        val isProductAvailableForDeepDiscount: Boolean,
        val listingCustomization: ListingCustomization? = null,
        var dmPadding: DpRect = DpRectPresets.defaultDmPadding,
        var type: GoodItem.Type = GoodItem.Type.LIST,
        var addSpace: Int = 0,
        var blockHeader: BlockHeaderProvider.BlockHeader?,
        var maxTags: Int = -1,
        var maxTitleLines: Int = 4,
        var maxSizeLines: Int = -1,
        var goodBasketStatus: GoodBasketStatus = GoodBasketStatus(),
        var favorite: Boolean,
        val background: Int = R.color.surface_secondary,
        val allowFavorite: Boolean,
        val allowRating: Boolean = true,
        val allowTags: Boolean = true,
        val deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        val scrollPosition: PicturesPager.ScrollPosition = PicturesPager.ScrollPosition(),
        val cardClicked: (goods: Goods) -> Unit,
        val buyClickedCount: (goods: Goods) -> Unit,
        val buyClickedBuy: (goods: Goods) -> Unit,
        val buyClickedPlus: (goods: Goods) -> Unit,
        val buyClickedMinus: (goods: Goods) -> Unit,
        val favoriteClicked: (goods: Goods) -> Unit,
        val onClickGoWaitList: (goods: Goods) -> Unit,
        val onClickSimilarGoods: (goods: Goods) -> Unit,
        val tagClicked: (id: String) -> Unit,
        val getNewListingUnitPriceEnabled: Boolean,
        val isAuthorized: Boolean,
        val labels: List<LabelItem.State>,
    ) : RecyclerItem {
        // Only the product id is used here, so two states built for the same Goods report the same
        // id even when their other fields differ.
        override fun provideId(): String = goods.id
        // Defers to RecyclerItem's own default rather than this data class's generated equals.
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
        override fun withView(): Class<out Any>? = null
    }

    /**
     * Implementations render a card from the State passed to bindState.
     */
    interface View {
        fun bindState(state: State)
    }
}
