/*
 * Builds a CabinetTabsBinding from an inflated reviews-container layout. It looks up each required
 * child view by id and passes the views, together with the root, to the binding's constructor.
 * Every lookup goes through ViewBindings.findChildViewById and falls back to missing, so a layout
 * that lacks any of the ids fails at bind time. The class is itself a (View) -> CabinetTabsBinding
 * function and can be passed wherever such a binder is expected.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.cabinet.databinding.CabinetTabsBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.tablist.TabListView
import ru.melvilor.dmbonus.zoo.R

class ReviewsContainerBinder : (View) -> CabinetTabsBinding {
    override fun invoke(rootView: View): CabinetTabsBinding {
        val id = R.id.fragment_reviews_container__appbar_collapsing
        val fragmentMyReviewsAppbarCollapsing = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, id)
        ?: missing(rootView, id)
        val id2 = R.id.fragment_reviews_container_appbar_layout
        val fragmentMyReviewsAppbarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, id2) ?: missing(
        rootView, id2)
        val id3 = R.id.fragment_reviews_container_tab_layout
        val fragmentMyReviewsTabLayout = ViewBindings.findChildViewById<TabListView>(rootView, id3)
        ?: missing(rootView, id3)
        val id4 = R.id.fragment_reviews_container_title
        val fragmentMyReviewsTitle = ViewBindings.findChildViewById<TextView>(rootView, id4) ?: missing(rootView,
        id4)
        val id5 = R.id.fragment_reviews_container_toolbar
        val fragmentMyReviewsToolbar = ViewBindings.findChildViewById<DmToolbarView>(rootView, id5)
        ?: missing(rootView, id5)
        val id6 = R.id.fragment_reviews_container_view_pager
        val fragmentMyReviewsViewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id6)
        ?: missing(rootView, id6)

        // The root is cast to CoordinatorLayout; any other root type fails here with a
        // ClassCastException.
        return CabinetTabsBinding(
            rootView as CoordinatorLayout,
            fragmentMyReviewsAppbarLayout,
            fragmentMyReviewsTabLayout,
            fragmentMyReviewsTitle,
            fragmentMyReviewsToolbar,
            fragmentMyReviewsViewPager
        )
    }

    /**
     * Returns Nothing so it can end each elvis chain; the message names the resource, in the
     * package:id/name form, rather than the raw integer id.
     */
    private fun missing(rootView: View, id: Int): Nothing {
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
