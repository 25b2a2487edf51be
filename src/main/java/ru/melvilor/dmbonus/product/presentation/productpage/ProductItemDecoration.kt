/*
 * Sets the spacing around each row of a RecyclerView by checking the concrete class of the row's
 * view and passing a matching offset preset from Dimens2 to the applyOffsets extension on the
 * offsets rectangle. RecyclerView drives the flow: during layout it calls getItemOffsets for each
 * child and reserves the gap described by the filled rectangle around that child. No state is kept
 * between calls, so a given view type gets the same preset whatever its position or the adapter's
 * data. Views whose class is not listed still get a preset, through the fallback branch.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView
import ru.melvilor.dmbonus.ext.applyOffsets
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItemView
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPriceItemView
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.deliveryitem.DeliveryItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView
import ru.melvilor.dmbonus.product.ui.expressdeliveryitem.ExpressDeliveryItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItemView
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItemView
import ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem
import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItemView
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItemView
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView
import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.divideritem.DividerItemView
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.utils.Dimens2

/**
 * Holds no fields, so one instance can be attached with addItemDecoration and reused across layout
 * passes, with nothing to reset when the adapter's list changes. Spacing is decided here rather
 * than in each row's own layout, so a row type keeps the same spacing wherever this decoration is
 * attached. Changing one preset in Dimens2 moves every row type mapped to it at once, for example
 * all the types that share commonOffsets, so a preset edit meant for one row type may need a new
 * preset instead.
 */
class ProductItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The when tests its branches from top to bottom with is, so a view that is an instance of
     * more than one listed type, for example through a subclass, gets the preset of the first
     * branch that matches. A new row type must therefore be placed above any branch for one of its
     * supertypes, or that earlier branch will claim it. Only the view's class is consulted, and
     * parent and state play no part in the result. Example: a PriceItem.View gets priceOffsets,
     * while a view that matches no branch falls through to else and gets defaultOffsets, the same
     * preset that TopTagItem.View is given explicitly.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Picks the spacing preset for each product page item type
        when (view) {
            is RecentlyViewedProductsItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is GoodsRecommendationsListItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is VariationsItem.View -> outRect.applyOffsets(Dimens2.variationsOffsets)
            is PriceItem.View -> outRect.applyOffsets(Dimens2.priceOffsets)
            is DeliveryInfoItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is DeliveryItem.View -> outRect.applyOffsets(Dimens2.deliveryOffsets)
            is ExpressDeliveryItem.View -> outRect.applyOffsets(Dimens2.blockOffsets)
            is TopTagItem.View -> outRect.applyOffsets(Dimens2.defaultOffsets)
            is ScrollableWidgetLabelsItem.View -> outRect.applyOffsets(Dimens2.widgetLabelsOffsets)
            is TitleItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is FavoriteDeliveryItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is FavoriteDeliveryMethodItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is FavoriteDeliveryMethodAddItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is EmptyItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is RatingViewItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is ReviewMediaItemsRecyclerContainer.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is NewReviewView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is BigButtItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is ProductPersonalPriceItemView -> outRect.applyOffsets(Dimens2.personalPriceOffsets)
            is BrandsLinksBlockItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is DocumentsBlockItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is QuestionsBlockItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is ProductSizesItemView -> outRect.applyOffsets(Dimens2.blockOffsets)
            is ProductBoxItem.View -> outRect.applyOffsets(Dimens2.blockOffsets)
            is DividerItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is RefundRulesItemView -> outRect.applyOffsets(Dimens2.refundRulesOffsets)
            is GalleryItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is AboutGoodNewItemView -> outRect.applyOffsets(Dimens2.infoBlockOffsets)
            is CharacteristicsNewItemView -> outRect.applyOffsets(Dimens2.infoBlockOffsets)
            is DeepDiscountPriceItemView -> outRect.applyOffsets(Dimens2.deepDiscountPriceOffsets)
            is ProductSizeItemView -> outRect.applyOffsets(Dimens2.sizeOffsets)
            is NotificationItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is RecyclerContainerItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is CumulativeDiscountView -> outRect.applyOffsets(Dimens2.cumulativeDiscountOffsets)
            is ImageItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is ProductFeedbackItem.View -> outRect.applyOffsets(Dimens2.feedbackOffsets)
            is ProductReceivingMethodItem.View -> outRect.applyOffsets(Dimens2.receivingMethodOffsets)
            is ButtonItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is PromoItemView -> outRect.applyOffsets(Dimens2.commonOffsets)
            is UpdatedVariationsItem.View -> outRect.applyOffsets(Dimens2.updatedVariationsOffsets)
            is VideoBlockItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            is SelectSizeItem.View -> outRect.applyOffsets(Dimens2.commonOffsets)
            else -> outRect.applyOffsets(Dimens2.defaultOffsets)
        }
    }
}
