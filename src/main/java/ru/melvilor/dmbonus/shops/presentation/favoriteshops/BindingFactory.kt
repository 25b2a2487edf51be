/*
 * Builds a FavoriteShopsBinding from an already inflated view tree by looking up each required
 * child by ID, in a fixed order, and passing the results to the binding's constructor. The first
 * view that is not found stops construction through missingId, which throws with that view's
 * resource name. The object is itself a (View) -> FavoriteShopsBinding function, so it can be
 * passed wherever such a factory is expected.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.shops.databinding.FavoriteShopsBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

object BindingFactory : (View) -> FavoriteShopsBinding {
    override fun invoke(rootView: View): FavoriteShopsBinding {
        var id: Int

        id = R.id.favorite_shop_appbar
        val appbar = ViewBindings.findChildViewById(rootView, id) as AppBarItemView?
            ?: return missingId(rootView, id)

        // This lookup only checks that the collapsing toolbar exists, because its result is
        // discarded and never reaches the binding.
        id = R.id.favorite_shop_appbar_collapsing
        ViewBindings.findChildViewById(rootView, id) as CollapsingToolbarLayout?
            ?: return missingId(rootView, id)

        id = R.id.favorite_shop_appbar_layout
        val appbarLayout = ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            ?: return missingId(rootView, id)

        id = R.id.favorite_shop_btn
        val btn = ViewBindings.findChildViewById(rootView, id) as ButtonItemView?
            ?: return missingId(rootView, id)

        id = R.id.favorite_shop_list
        val list = ViewBindings.findChildViewById(rootView, id) as RecyclerView?
            ?: return missingId(rootView, id)

        id = R.id.favorite_shop_progress
        val progress = ViewBindings.findChildViewById(rootView, id) as BigProgressErrorView?
            ?: return missingId(rootView, id)

        id = R.id.favorite_shop_title
        val title = ViewBindings.findChildViewById(rootView, id) as DmTextView?
            ?: return missingId(rootView, id)

        // The unchecked cast throws ClassCastException for any other root type, and the arguments
        // follow the constructor's order rather than the order of the lookups.
        return FavoriteShopsBinding(
            rootView as CoordinatorLayout,
            list,
            appbarLayout,
            progress,
            appbar,
            btn,
            title
        )
    }

    /**
     * Returning Nothing lets each elvis branch above stand in for a view.
     */
    private fun missingId(rootView: View, id: Int): Nothing {
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
