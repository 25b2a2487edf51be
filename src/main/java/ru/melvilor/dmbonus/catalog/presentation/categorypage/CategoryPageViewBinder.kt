/*
 * Turns an inflated category page root into a CatalogScreenBinding. It looks up each required
 * child by id in a fixed order and stops at the first one that is missing. The id variable always
 * holds the lookup in progress, so when the nested checks fall through it names the view that was
 * not found. The root itself is cast to CoordinatorLayout and becomes the binding's root view.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.catalog.databinding.CatalogScreenBinding
import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarouselView
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.zoo.R

/** Binds the category page views, failing with the resource name of the first missing view. */
class CategoryPageViewBinder : (View) -> CatalogScreenBinding {

    override fun invoke(root: View): CatalogScreenBinding {
        // Each lookup stores its id here before it searches. If the app bar layout is missing, for
        // example, id ends as R.id.app_bar_layout and the error message names that view.
        var id: Int
        id = R.id.ads_carousel_view
        val adsCarousel = ViewBindings.findChildViewById<AdsCarouselView>(root, id)
        if (adsCarousel != null) {
            id = R.id.app_bar_layout
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, id)
            if (appBarLayout != null) {
                id = R.id.big_progress_error_view
                val bigProgressErrorView = ViewBindings.findChildViewById<BigProgressErrorView>(root, id)
                if (bigProgressErrorView != null) {
                    id = R.id.category_page_appbar_collapsing
                    val categoryPageAppbarCollapsing = ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, id)
                    if (categoryPageAppbarCollapsing != null) {
                        id = R.id.category_top_view
                        val categoryTopView = ViewBindings.findChildViewById<CategoryTopView>(root, id)
                        if (categoryTopView != null) {
                            // A root of any other type fails here with ClassCastException instead
                            // of the missing-view error below.
                            val coordinatorLayout = root as CoordinatorLayout
                            id = R.id.dm_toolbar_view
                            val dmToolbarView = ViewBindings.findChildViewById<DmToolbarView>(root, id)
                            if (dmToolbarView != null) {
                                id = R.id.iv_category_page_zoo_banner
                                val ivCategoryPageZooBanner = ViewBindings.findChildViewById<BannerSimpleItemView>(root, id)
                                if (ivCategoryPageZooBanner != null) {
                                    id = R.id.recycler_view
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id)
                                    if (recyclerView != null) {
                                        // The arguments are positional, so their order must match
                                        // the CatalogScreenBinding constructor exactly.
                                        return CatalogScreenBinding(
                                            coordinatorLayout,
                                            adsCarousel,
                                            appBarLayout,
                                            bigProgressErrorView,
                                            categoryTopView,
                                            dmToolbarView,
                                            ivCategoryPageZooBanner,
                                            recyclerView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // view. It throws Resources.NotFoundException if the id cannot be resolved.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
