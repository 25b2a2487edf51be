/*
 * Gives every item on the product page a base margin chosen by its view class. A few blocks get
 * their own DpRect preset, most use presetRect001, and any class not listed falls back to
 * presetRect050. RecyclerView adds up the rects of all decorations attached to it, so other
 * decorations on the same list, such as the highlight band, add to these margins rather than
 * replace them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView
import ru.melvilor.dmbonus.ext.applyDpRect
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItemView
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPriceItemView
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItemView
import ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem
import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItemView
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView
import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.ui.divideritem.DividerItemView
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.gallery.GalleryItemView
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Holds no state, so one instance can serve the whole list and the result depends only on the
 * view's class.
 */
internal class ProductItemSpacing : RecyclerView.ItemDecoration() {

    /**
     * The rect is set by applyDpRect from the chosen preset. No position or adapter lookup is made
     * here, so the result is the same for any item of the same class.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Branches are tried top to bottom and the first match wins. A class that extends one
        // listed earlier takes the earlier preset, so put more specific classes first.
        // TopTagItem.View is listed explicitly with presetRect050, the same preset as the
        // fallback. Any new item view that needs a different margin must be added above the else
        // branch, or it silently gets presetRect050.
        when (view) {
            is RecentlyViewedProductsItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is RecommendShelfItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is VariationsItem.View -> outRect.applyDpRect(DpRectPresets.presetRect131)
            is PriceItem.View -> outRect.applyDpRect(DpRectPresets.presetRect049)
            is DeliveryInfoItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is TopTagItem.View -> outRect.applyDpRect(DpRectPresets.presetRect050)
            is ScrollableWidgetLabelsItem.View -> outRect.applyDpRect(DpRectPresets.presetRect097)
            is TitleItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is FavoriteDeliveryItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is FavoriteDeliveryMethodItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is FavoriteDeliveryMethodAddItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is EmptyItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is RatingViewItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is ReviewMediaItemsRecyclerContainer.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is NewReviewView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is ProductPersonalPriceItemView -> outRect.applyDpRect(DpRectPresets.presetRect102)
            is BrandsLinksBlockItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is DocumentsBlockItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is QuestionsBlockItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is ProductBoxItem.View -> outRect.applyDpRect(DpRectPresets.presetRect066)
            is DividerItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is RefundRulesItemView -> outRect.applyDpRect(DpRectPresets.presetRect065)
            is GalleryItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is AboutGoodNewItemView -> outRect.applyDpRect(DpRectPresets.presetRect075)
            is CharacteristicsNewItemView -> outRect.applyDpRect(DpRectPresets.presetRect075)
            is DeepDiscountPriceItemView -> outRect.applyDpRect(DpRectPresets.presetRect046)
            is ProductSizeItemView -> outRect.applyDpRect(DpRectPresets.presetRect106)
            is NotificationItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is RecyclerContainerItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is CumulativeDiscountView -> outRect.applyDpRect(DpRectPresets.presetRect090)
            is ImageItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is ProductFeedbackItem.View -> outRect.applyDpRect(DpRectPresets.presetRect029)
            is ProductReceivingMethodItem.View -> outRect.applyDpRect(DpRectPresets.presetRect092)
            is ButtonItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is PromoItemView -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is UpdatedVariationsItem.View -> outRect.applyDpRect(DpRectPresets.presetRect022)
            is VideoBlockItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is SelectSizeItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            is PaymentsShimmerItem.View -> outRect.applyDpRect(DpRectPresets.presetRect001)
            else -> outRect.applyDpRect(DpRectPresets.presetRect050)
        }
    }
}
