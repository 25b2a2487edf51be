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

/**
 * Kind 0 runs a () -> Unit. Any other kind binds the given root view into a PromoCodesListBinding.
 */
class PromocodesViewBinder(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {

                @Suppress("UNCHECKED_CAST")
                val call = arg1 as () -> Unit

                call.invoke()
            }

            else -> {

                @Suppress("UNCHECKED_CAST")
                val view = arg1 as View

                // All six child ids are required and are checked in this order. The first missing
                // one throws NullPointerException, for example "Missing required view with ID: "
                // followed by the resource name of promocodes_appbar. A view of the wrong type
                // throws ClassCastException before the null check.
                val id = R.id.promocodes_appbar
                val view2 = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppbarV2ItemView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

                val id2 = R.id.promocodes_appbar_layout
                val view3 = androidx.viewbinding.ViewBindings.findChildViewById(view, id2) as AppBarLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id2))
                    )

                val id3 = R.id.promocodes_error_view
                val view4 = androidx.viewbinding.ViewBindings.findChildViewById(view, id3) as LoadingErrorItemView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id3))
                    )

                val id4 = R.id.promocodes_recycler
                val view5 = androidx.viewbinding.ViewBindings.findChildViewById(view, id4) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id4))
                    )

                val id5 = R.id.promocodes_state_view
                val view6 = androidx.viewbinding.ViewBindings.findChildViewById(view, id5) as BigProgressErrorView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id5))
                    )

                val id6 = R.id.promocodes_title
                val view7 = androidx.viewbinding.ViewBindings.findChildViewById(view, id6) as DmTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id6))
                    )

                // Argument order must match the binding constructor: root, appbar, appbar layout,
                // error view, recycler, state view, title.
                return PromoCodesListBinding(
                    view as CoordinatorLayout,
                    view2,
                    view3,
                    view4,
                    view5,
                    view6,
                    view7
                )
            }
        }
    }
}
