/*
 * Styles the rows of the product page list. getItemOffsets switches on the concrete class of each
 * child view, and each recognised row gets one or more of these: setRoundedBackground with a round
 * mode and a DpRectPresets rectangle, extra spacing in outRect, a forced MATCH_PARENT width, or an
 * applier object handed to invokeWithNextPosition together with the parent RecyclerView. A view
 * that matches no branch gets no offsets and no styling. RecyclerView calls getItemOffsets for
 * each child it measures, so these background and layout-param changes are applied again on every
 * layout pass, including for recycled views.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.basemaps.courier.MultiActionFunction
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem
import ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem
import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItem
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem
import ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem
import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.gallery.GalleryItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ProductPageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Kotlin `when` takes the first matching `is` branch, so a view that is an instance of two
        // listed types gets only the styling of the earlier branch.
        when (view) {
            is GalleryItemView -> {
                // Gallery styling is fully delegated. GalleryRoundnessApplier holds only the view,
                // and invokeWithNextPosition is the call that also receives the parent
                // RecyclerView.
                invokeWithNextPosition(view, parent, GalleryRoundnessApplier(view))
            }
            is ScrollableWidgetLabelsItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM,
                    rectPreset = DpRectPresets.widgetLabelsPreset
                )
                // updateLayoutParams writes the params back through setLayoutParams, which
                // requests a new layout, so the full width takes effect on a following pass rather
                // than on the current measure.
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            is SelectableBoxContainer.View -> {
                setRoundedBackground(
                    view = view
                )
                // outRect values are pixels added outside the view's bounds, so this opens a gap
                // of defaultSpacing above the box.
                outRect.top = defaultSpacing
            }
            is NameAndBrandItem.View -> {
                // The applier is given outRect, and this top is assigned after the call, so
                // defaultSpacing replaces any top the applier sets synchronously while the other
                // sides it sets are kept.
                invokeWithNextPosition(view, parent, PriceItemRoundnessApplier(outRect, view))
                outRect.top = defaultSpacing
            }
            is NameAndBrandWithBreadcrumbsItem.View -> {
                // Follows the same order as the plain name-and-brand row: the applier runs first,
                // and the fixed top spacing is written after it.
                invokeWithNextPosition(view, parent, DeepPriceRoundnessApplier(outRect, view))
                outRect.top = defaultSpacing
            }
            is VariationsItem.View -> {
                setRoundedBackground(
                    view = view
                )
            }
            is ProductPersonalPriceItem.View -> {
                // RoundMode.NONE keeps the corners square while a preset rectangle is still passed
                // along with it.
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.NONE,
                    rectPreset = DpRectPresets.personalPricePreset
                )
            }
            is ProductFeedbackItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.NONE,
                    rectPreset = DpRectPresets.feedbackPreset
                )
            }
            is PromoItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM
                )
            }
            is PaymentsShimmerItem.View -> {
                // The shimmer placeholder uses the notification applier, so it is styled like the
                // notification row it stands in for.
                invokeWithNextPosition(view, parent, NotificationRoundnessApplier(view))
            }
            is NotificationItem.View -> {
                invokeWithNextPosition(view, parent, NotificationBottomRoundnessApplier(view))
            }
            is TitleItem.View -> {
                // The infinite recommendations title keeps no decoration
                if (view.state?.provideId() != "infinity_recommendations_title") {
                    // This branch also runs when state is null, because the safe call then yields
                    // null, which differs from the id, so a title without state is still
                    // decorated.
                    invokeWithNextPosition(view, parent,
                        MultiActionFunction(view, 2)
                    )
                }
            }
            is FavoriteDeliveryItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.TOP,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
            }
            is QuestionsBlockItem.View -> {
                // The gap above the questions block uses cornerRadius rather than defaultSpacing.
                outRect.top = cornerRadius
            }
            is ProductReceivingMethodItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.NONE,
                    rectPreset = DpRectPresets.widgetLabelsPreset
                )
            }
            is DeliveryInfoItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM,
                    rectPreset = DpRectPresets.deliveryInfoPreset
                )
            }
            is AboutGoodNewItem.View -> {
                // Like the widget labels row, this is rounded at the bottom and then stretched to
                // the parent width.
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM
                )
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            is CombinedProductDescriptionItem.View -> {
                // This is the only branch besides NewReviewItem that rounds all four corners
                // through setRoundedBackground.
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.ALL,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            is CharacteristicsNewItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM
                )
            }
            is RefundRulesItem.View -> {
                setRoundedBackground(
                    view = view,
                    rectPreset = DpRectPresets.refundRulesPreset
                )
                // The background is set directly here, and offset handling is left to
                // BonusDecorationFunction, which receives outRect.
                invokeWithNextPosition(view, parent, BonusDecorationFunction(outRect, 0))
            }
            is RatingViewItem.View -> {
                // The rating row sets no offsets itself. Any spacing comes from
                // ReviewMediaRoundnessApplier, which holds outRect.
                invokeWithNextPosition(view, parent,
                    ReviewMediaRoundnessApplier(outRect, view)
                )
            }
            is ReviewMediaItemsRecyclerContainer.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
                // The review media block closes its rounded section with a bottom gap of
                // defaultSpacing.
                outRect.bottom = defaultSpacing
            }
            is BrandsLinksBlockItem.View -> {
                setRoundedBackground(
                    view = view,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
                outRect.top = defaultSpacing
            }
            is NewReviewItem.View -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.ALL,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
                // The new-review card is rounded on all sides and separated from the next row by
                // defaultSpacing.
                outRect.bottom = defaultSpacing
            }
            is DocumentsBlockItemView -> {
                setRoundedBackground(
                    view = view,
                    rectPreset = DpRectPresets.commonBlockPreset
                )
            }
            is ProductBoxItem.View -> {
                setRoundedBackground(
                    view = view
                )
            }
            is EmptyItem.View -> {
                // The background is reset to the transparent color resource on each pass, so an
                // empty row never shows a block background.
                view.setBackgroundResource(R.color.colorTransparent)
            }
            is RecommendShelfItem.View -> {
                // The shelf is rounded directly, not through setRoundedBackground. Its outline has
                // all corners rounded by cornerRadius, converted to float because the radius
                // parameter takes a float.
                view.outlineProvider = RoundOutlineProvider(
                    mode = RoundOutlineProvider.RoundMode.ALL,
                    radius = cornerRadius.toFloat()
                )
                // Without clipToOutline, the outline would only shape shadows. With it, the
                // shelf's content is clipped to the rounded corners.
                view.clipToOutline = true
                outRect.bottom = defaultSpacing
                // The shelf gets defaultSpacing on both sides, so it stands apart from its
                // neighbours.
                outRect.top = defaultSpacing

            }
        }
    }
}
