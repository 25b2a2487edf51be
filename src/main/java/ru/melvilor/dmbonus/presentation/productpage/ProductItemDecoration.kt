/*
 * Supplies per-row spacing for a RecyclerView by picking fixed left, top, right and bottom offsets
 * from the concrete class of each row's view. RecyclerView calls getItemOffsets for each child
 * during layout and reserves the outRect space around it, so these values act as margins outside
 * the item. Only the view's class is used; adapter position, parent and state are ignored, so
 * first and last rows get the same insets as any other. Offsets of adjacent rows add up, so the
 * gap between two rows depends on both of their types.
 */
package ru.melvilor.dmbonus.presentation.productpage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ui.brandcard.BrandCardItemView
import ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItemView
import ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem
import ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.ui.document.DocumentItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsViewBig
import ru.melvilor.dmbonus.ui.label.LabelItem
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.ui.productprice.ProductPriceItem
import ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem
import ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem
import ru.melvilor.dmbonus.ui.ratingitem.RatingItemView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.ui.specs.SpecsItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItem

import ru.melvilor.dmbonus.utils.dpToPx

class ProductItemDecoration : RecyclerView.ItemDecoration() {
    private var verticalSpaceHeight: Int = 0

    /**
     * Every branch writes all four sides, so nothing left in outRect from an earlier call
     * survives; a new branch should do the same.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Branches are tested top to bottom and the first matching type check wins, so a class
        // extending another listed type takes whichever branch comes first; put a new subtype
        // before its supertype.
        when {
            view is GoodsRecommendationsListItemView -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            // Vertical spacing only, edge to edge: the bottom of 16 plus a following default row's
            // top of 8 gives 24 (before dpToPx) between them.
            view is SpecsItem.View -> {
                outRect.left = 0
                outRect.top = 16f.dpToPx()
                outRect.right = 0
                outRect.bottom = 16f.dpToPx()
            }
            // Only horizontal insets, and wider than the 16 used by the other padded rows, with no
            // vertical space of their own.
            view is LabelItem.View -> {
                outRect.left = 24f.dpToPx()
                outRect.top = 0
                outRect.right = 24f.dpToPx()
                outRect.bottom = 0
            }
            view is RatingCardItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is ProductPriceItem.View -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 16f.dpToPx()
            }
            view is BrandCardItemView -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 16f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 0
            }
            // The largest offsets here: a default row placed after the breadcrumbs starts 48 + 8 =
            // 56 (before dpToPx) below them.
            view is BreadCrumbsItemView -> {
                outRect.left = 0
                outRect.top = 32f.dpToPx()
                outRect.right = 0
                outRect.bottom = 48f.dpToPx()
            }
            view is DocumentItem.View -> {
                outRect.left = 0
                outRect.top = 8f.dpToPx()
                outRect.right = 0
                outRect.bottom = 8f.dpToPx()
            }
            view is CatalogCardItem.View -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 16f.dpToPx()
            }
            view is DeliveryInfoItem.View -> {
                outRect.left = 0
                outRect.top = 8f.dpToPx()
                outRect.right = 0
                outRect.bottom = 8f.dpToPx()
            }
            view is TopTagItem.View -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 8f.dpToPx()
            }
            view is GoodLabelsViewBig -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 8f.dpToPx()
            }
            view is RatingItemView -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 8f.dpToPx()
            }
            // These five types, like the recommendations and rating card rows, get zero offsets,
            // so any space around them comes only from their neighbours' offsets or from the views
            // themselves.
            view is TitleItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is FavoriteDeliveryItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is FavoriteDeliveryMethodItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is FavoriteDeliveryMethodAddItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is CatalogPromocodeItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            view is EmptyItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            else -> {
                // Fallback for every type not matched above; it equals the TopTagItem,
                // GoodLabelsViewBig and RatingItemView branches, so two default rows stack to 8 +
                // 8 = 16 between them.
                outRect.left = 16f.dpToPx()
                outRect.top = 8f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 8f.dpToPx()
            }
        }
    }
}
