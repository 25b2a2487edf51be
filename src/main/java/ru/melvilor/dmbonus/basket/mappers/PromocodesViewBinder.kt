/*
 * Either runs a passed no-argument lambda (kind 0) or, for any other kind, builds a
 * PromoCodesListBinding from an inflated promo-code list root by finding six required child views
 * by id. Each lookup fails fast with a NullPointerException naming the missing resource, so the
 * lookups run in the order below and the first absent id is the one reported.
 */
package ru.melvilor.dmbonus.basket.mappers

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesListBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView
import ru.melvilor.dmbonus.zoo.R

class PromocodesViewBinder(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {

                @Suppress("UNCHECKED_CAST")
                val call = arg1 as () -> Unit

                // Returns Unit, the lambda's result, as Any?.
                call.invoke()
            }

            else -> {

                // A non-View argument throws ClassCastException before any lookup.
                @Suppress("UNCHECKED_CAST")
                val view = arg1 as View

                val appbarId = R.id.promocodes_appbar
                // findChildViewById searches only below the root, and the nullable cast lets a
                // missing view reach the elvis throw; a found view of another class still throws
                // ClassCastException.
                val appbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, appbarId) as AppbarV2ItemView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(appbarId))
                    )

                val appBarLayoutId = R.id.promocodes_appbar_layout
                val appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, appBarLayoutId) as AppBarLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(appBarLayoutId))
                    )

                val errorViewId = R.id.promocodes_error_view
                val errorView = androidx.viewbinding.ViewBindings.findChildViewById(view, errorViewId) as LoadingErrorItemView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(errorViewId))
                    )

                // The same pattern holds for the recycler, state view and title; each id is
                // resolved to a name only when its view is missing.
                val recyclerId = R.id.promocodes_recycler
                val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, recyclerId) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(recyclerId))
                    )

                val stateViewId = R.id.promocodes_state_view
                val stateView = androidx.viewbinding.ViewBindings.findChildViewById(view, stateViewId) as BigProgressErrorView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(stateViewId))
                    )

                val titleId = R.id.promocodes_title
                val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, titleId) as DmTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(titleId))
                    )

                // The root is cast to CoordinatorLayout only here, after all six lookups, so a
                // layout with another root type fails at this point; the arguments follow the
                // binding constructor's order.
                return PromoCodesListBinding(
                    view as CoordinatorLayout,
                    appbarView,
                    appBarLayout,
                    errorView,
                    recyclerView,
                    stateView,
                    titleView
                )
            }
        }
    }
}
