/*
 * Builds a PetListMainBinding from an inflated pet list root view by looking up each required
 * child by id. Every lookup fails fast with a NullPointerException naming the missing id's
 * resource, and the root must be a CoordinatorLayout. The collectors in this package read the
 * resulting binding through fragment.binding.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.databinding.PetListMainBinding

class PetsListBinder : (View) -> PetListMainBinding {
    override fun invoke(view: View): PetListMainBinding {
        // findChildViewById searches the view's descendants. Only a null result reaches the throw,
        // because a view of another type makes the cast throw ClassCastException first.
        val appBarLayout = ViewBindings.findChildViewById(view, R.id.pets_list_abl) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_abl)
            )
        // The state of this button also decides the list padding in PetsItemsCollector.
        val button = ViewBindings.findChildViewById(view, R.id.pets_list_add_btn) as ButtonItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_add_btn)
            )
        // PetsItemsCollector reads the height of this container to set the list's bottom padding.
        val linearLayout = ViewBindings.findChildViewById(view, R.id.pets_list_buttons_container) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(
                    R.id.pets_list_buttons_container
                )
            )
        // The collapsing toolbar must be present, but the binding does not keep it
        ViewBindings.findChildViewById(view, R.id.pets_list_ctl) as CollapsingToolbarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_ctl)
            )
        // RequestStateCollector shows this view for every request state except Idle.
        val progressErrorView = ViewBindings.findChildViewById(view, R.id.pets_list_request) as BigProgressErrorView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_request)
            )
        // This list is shown opposite progressErrorView and padded by PetsItemsCollector.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.pets_list_rv) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_rv)
            )
        // AppBarStateCollector binds each non-null app bar state to this view.
        val appbarV2 = ViewBindings.findChildViewById(view, R.id.pets_list_tb) as AppbarV2ItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_tb)
            )
        // This view holds the terms item that PetsItemsCollector binds.
        val dmTextItem = ViewBindings.findChildViewById(view, R.id.pets_list_terms_of_promotions_btn) as DmTextItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(
                    R.id.pets_list_terms_of_promotions_btn
                )
            )
        // This title is passed to initOffsetListener on every app bar emission.
        val dmTextView = ViewBindings.findChildViewById(view, R.id.pets_list_title) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.pets_list_title)
            )
        // The arguments are positional, so their order must match PetListMainBinding's
        // constructor. The root cast throws ClassCastException if the layout's root is another
        // view type.
        return PetListMainBinding(
            view as CoordinatorLayout,
            appBarLayout,
            button,
            linearLayout,
            progressErrorView,
            recyclerView,
            appbarV2,
            dmTextItem,
            dmTextView
        )
    }
}
