/*
 * Picasso target that, once a banner image loads, replaces the view model's banner list with one
 * AdsBasket item, refreshes the basket list and the empty-recommendation block, then clears
 * bannerTarget.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.adsbasket.AdsBasket

/**
 * Цель Picasso: после загрузки картинки баннера обновляет список баннеров корзины.
 */
internal class BannerBitmapTarget(
    private val bannerUrl: String,
    private val banner: Banner,
    private val viewModel: BasketListViewModel,
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val item = AdsBasket.State(
            id = "adsbasket",
            imageUrl = bannerUrl,
            banner = banner,
            clickListener = viewModel::bannerClicked,
        )
        val listItems = viewModel.bannerListItems
        val currentItem = listItems?.firstOrNull()
        // With a null or empty list, currentItem is null and never equals the new item, so the
        // first load always refreshes; an equal item skips the redraw.
        if (currentItem != item) {
            viewModel.bannerListItems = listOf(item)
            viewModel.updateBasketList()
            viewModel.updateEmptyRecommendationBlock()
        }
        // Runs after every successful load, changed or not; a failed load leaves bannerTarget set.
        viewModel.bannerTarget = null
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
}
