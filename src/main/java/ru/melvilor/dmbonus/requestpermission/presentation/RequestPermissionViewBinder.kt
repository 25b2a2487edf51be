/*
 * Builds RequestPermissionBinding from an inflated layout by hand, as a function object from View
 * to binding.
 */
package ru.melvilor.dmbonus.requestpermission.presentation

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.requestpermission.databinding.RequestPermissionBinding
import ru.melvilor.dmbonus.zoo.R

class RequestPermissionViewBinder: (View) -> RequestPermissionBinding {
    override fun invoke(view: View): RequestPermissionBinding {
        // Fails fast with the resource name of fragment_request_permission_image if that child is
        // missing. The root view itself is cast to ConstraintLayout, so any other root type throws
        // ClassCastException.
        return RequestPermissionBinding(
            ViewBindings.findChildViewById<ImageView>(view, R.id.fragment_request_permission_image) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fragment_request_permission_image)}"),
            view as ConstraintLayout
        )
    }
}
