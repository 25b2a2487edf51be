/*
 * Builds the cumulative discount view binding by hand from an inflated root view. It looks up each
 * required child by ID in a fixed order: app bar, list, title, toolbar. It returns the binding
 * only when all four are found. The root itself is cast to CoordinatorLayout, so the layout's root
 * must be one.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.cumulativediscount.databinding.CumulativeDiscountActivityBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class CumulativeDiscountBinder : (View) -> CumulativeDiscountActivityBinding {

    override operator fun invoke(view: View): CumulativeDiscountActivityBinding {
        // The id variable is overwritten before each lookup, so when a lookup fails it still holds
        // the ID that failed; for example, with the app bar present and the list missing, the
        // exception names the list's resource ID.
        var id = R.id.app_bar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appBar != null) {
            id = R.id.recycler_cumulative_discounts
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                id = R.id.text_view_title
                val title = ViewBindings.findChildViewById<DmTextView>(view, id)
                if (title != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, id)
                    if (toolbar != null) {
                        return CumulativeDiscountActivityBinding(
                            view as CoordinatorLayout,
                            appBar,
                            list,
                            title,
                            toolbar,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
