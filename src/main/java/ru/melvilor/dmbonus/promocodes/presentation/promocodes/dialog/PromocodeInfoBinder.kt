/*
 * Builds a PromoCodesBinding from an inflated view by finding the coordinator root and its four
 * required children. Lookups run in a fixed order while the id being sought is tracked, so the
 * thrown NullPointerException names the first missing child.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

internal class PromocodeInfoBinder : Function1<View, PromoCodesBinding> {

    override fun invoke(
        view: View
    ): PromoCodesBinding {
        val rootView = view
        // findViewById also matches the view it is called on, so the passed view may itself be the
        // root.
        val promocodeInfoRoot = rootView.findViewById<View>(R.id.promocode_info_root)
        // Id of the child view that is looked up next; reported if it is missing
        var promocodeInfoRootId = R.id.promocode_info_box
        // The nullable cast turns a missing view into null, which leads to the error path. A view
        // of another class throws ClassCastException instead.
        val promocodeInfoBox =
            ViewBindings.findChildViewById<View>(promocodeInfoRoot, R.id.promocode_info_box) as FrameLayout?
        if (promocodeInfoBox != null) {
            // The tracked id moves ahead before each lookup. For example, if the dismiss image is
            // missing, its resource name is reported.
            promocodeInfoRootId = R.id.promocode_info_iv_dismiss
            val promocodeInfoIvDismiss =
                ViewBindings.findChildViewById<View>(promocodeInfoRoot, R.id.promocode_info_iv_dismiss) as ImageView?
            if (promocodeInfoIvDismiss != null) {
                promocodeInfoRootId = R.id.promocode_info_loading
                val promocodeInfoLoading =
                    ViewBindings.findChildViewById<View>(promocodeInfoRoot, R.id.promocode_info_loading) as BigProgressErrorView?
                if (promocodeInfoLoading != null) {
                    // This cast happens only after three children are found, and a root of another
                    // class throws ClassCastException here.
                    val promocodeInfoRootLayout = promocodeInfoRoot as CoordinatorLayout
                    promocodeInfoRootId = R.id.promocode_info_rv
                    val promocodeInfoRv =
                        ViewBindings.findChildViewById<View>(promocodeInfoRoot, R.id.promocode_info_rv) as RecyclerView?
                    if (promocodeInfoRv != null) {
                        return PromoCodesBinding(
                            promocodeInfoRootLayout,
                            promocodeInfoBox,
                            promocodeInfoIvDismiss,
                            promocodeInfoLoading,
                            promocodeInfoRv
                        )
                    }
                }
            }
        }
        // Reached only when some child lookup returned null.
        val resourceName = promocodeInfoRoot.resources.getResourceName(promocodeInfoRootId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
