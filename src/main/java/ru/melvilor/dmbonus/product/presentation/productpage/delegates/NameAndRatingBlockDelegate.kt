/*
 * Adds the page header item with the product name and brand, and handles taps on the rating.
 * addProvider stores the provider and then calls initDelegates with the brand links and reviews
 * delegates. The header's brand click and ratingClicked's jump to reviews go through those two
 * delegates.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.zoo.R

class NameAndRatingBlockDelegate(
    private val brandLinksBlockDelegate: BrandLinksBlockDelegate,
    private val reviewsBlockDelegate: ReviewsBlockDelegate,
) : ProductBlocksDelegate() {

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        with(goods) {
            // getGoodsBrand may return null. The item then gets an empty brand id, a null title
            // and no image. When a brand exists, its image is the web URL of its first picture.
            getGoodsBrand().run {
                NameAndRatingItem.State(
                    id = "name_and_rating_item",
                    productId = goods.id,
                    brandId = this?.id.orEmpty(),
                    brandTitle = this?.title,
                    brandImage = this?.pictures?.firstOrNull()?.web?.let { ImageValue.Url(it) },
                    title = getGoodsName(),
                    titleStyle = R.style.Bold_135B_Black,
                    maxLines = 5,
                    brandClicked = brandLinksBlockDelegate::onBrandLinkClick
                )
            }.run { items.add(this) }
        }
    }

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        this.productProvider = productProvider
        initDelegates(brandLinksBlockDelegate, reviewsBlockDelegate)
    }

    /**
     * With at least one review this opens all reviews. With none, it scrolls to the first
     * RatingViewItem.State in the current list state. It returns without action if the provider,
     * goods, list state or rating item (index -1) is missing.
     */
    fun ratingClicked() {
        val productProvider = this.productProvider ?: return
        val goods = productProvider.availableGoods ?: return

        if (goods.reviewCount > 0) {
            reviewsBlockDelegate.gotoAllReviews()
        } else {
            val productProvider = this.productProvider ?: return
            val items = productProvider.recyclerViewState?.value ?: return
            val pos = items.indexOfFirst { it is RatingViewItem.State }
            if (pos > -1) {
                productProvider?.scrollToPosition(pos)
            }
        }
    }
}
