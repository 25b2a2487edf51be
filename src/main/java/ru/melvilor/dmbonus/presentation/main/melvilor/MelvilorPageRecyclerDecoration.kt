/*
 * Sets the spacing around each item in the main page list, chosen by the item's view class.
 * Recommendations and popular brands get 24 above, the user block gets 16 at the sides and 8 above
 * and below, and both category views get zero on every side. Any other view keeps outRect as it
 * was passed in.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.brands.PopularBrandsListItemView
import ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem
import ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.ui.userblock.UserBlockItemView
import ru.melvilor.dmbonus.utils.toPx

class MelvilorPageRecyclerDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is GoodsRecommendationsListItemView -> {
                outRect.top = 24f.toPx
                // Only recommendations also force the bottom to zero. Popular brands leave their
                // other three sides unchanged.
                outRect.bottom = 0
            }

            is PopularBrandsListItemView -> {
                outRect.top = 24f.toPx
            }

            is UserBlockItemView -> {
                // Each value is a float passed through toPx, so the spacing is converted before it
                // is set in outRect.
                outRect.left = 16f.toPx
                outRect.right = 16f.toPx
                outRect.top = 8f.toPx
                outRect.bottom = 8f.toPx
            }

            is CategoriesForYouListItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }

            is PopularCategoriesListItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }

            else -> Unit
        }
    }
}
