/*
 * Turns a list of goods into the state of a carousel container. getCarouselState is the only
 * public entry: it maps each goods to a short card through the private helper and wraps the cards
 * in a container with a fixed id, a transparent background, design-token spacing and an 8dp grid
 * decoration. The one click callback is shared by every card.
 */
package ru.melvilor.dmbonus.mapper.scanner

import android.app.Application

import com.melvilor.recycli.adapters.RecyclerItem

import j3.getResColor

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils

class ScannedPluralProductsMapper(
    private val app: Application
) {

    private fun getGoodsRecyclerItems(
        goodsList: List<Goods>,
        onCardClicked: (Goods) -> Unit
    ): List<RecyclerItem> {
        // Keeps the input order, one card per goods, and an empty list gives an empty carousel.
        return goodsList.map { goods ->
            GoodItem.State.Short(
                goods = goods,
                paddingResId = R.color.colorTransparent,
                onCardClicked = onCardClicked
            )
        }

    }

    fun getCarouselState(
        goodsList: List<Goods>,
        onCardClicked: (Goods) -> Unit
    ): RecyclerContainerItem.State {
        // The id is a constant string, so every carousel built here carries the same id. Loading
        // is always false because the items are passed in already built.
        return RecyclerContainerItem.State(
            id = "search_products_carousel",
            nestedScrollingEnabled = false,
            isLoading = false,
            items = getGoodsRecyclerItems(
                goodsList = goodsList,
                onCardClicked = onCardClicked
            ),
            backgroundColor = app.getResColor(R.color.colorTransparent),
            paddingBetween = DesignTokens.carouselPadding,
            decorations = listOf(
                HorizontalGridListDecoration(ViewUtils.dpToPx(8), 1)
            )
        )
    }
}
