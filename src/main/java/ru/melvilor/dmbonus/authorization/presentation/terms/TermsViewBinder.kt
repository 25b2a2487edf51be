/*
 * Builds AuthHeaderListAltBinding from an inflated view. It looks up the header and the
 * RecyclerView by ID and casts the root view to LinearLayoutCompat.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.authorization.databinding.AuthHeaderListAltBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class TermsViewBinder : (View) -> AuthHeaderListAltBinding {
    override fun invoke(view: View): AuthHeaderListAltBinding {
        // id is reassigned before each lookup, so the exception names the view that is missing;
        // for example, a found header with no list reports the list's ID.
        var id = R.id.auth_terms_header_view
        val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
        if (headerView != null) {
            id = R.id.auth_terms_list_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                return AuthHeaderListAltBinding(view as LinearLayoutCompat, headerView, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
