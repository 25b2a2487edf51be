/*
 * Builds an AuthHeaderListBinding by hand from an already inflated root view. It finds the header
 * and list children by id and wraps them together with the root. As a (View) -> binding function
 * type, an instance can be passed wherever such a factory lambda is expected. A missing child
 * throws a NullPointerException that names the resource.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.authorization.databinding.AuthHeaderListBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class AuthCodeEntryPointBindingFactory: (View) -> AuthHeaderListBinding {
    override fun invoke(parentView: View): AuthHeaderListBinding {
        // vId is reused for both lookups so the error message always reports the id that just
        // failed.
        var vId = R.id.auth_code_entry_point_header_view
        val headerView: HeaderForDialogItemView? = ViewBindings.findChildViewById(parentView, vId)
        if(headerView == null) {
            // getResourceName turns the numeric id into a readable resource name for the message.
            val missingId: String = parentView.resources.getResourceName(vId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        vId = R.id.auth_code_entry_point_list_view
        val listView: RecyclerView? = ViewBindings.findChildViewById(parentView, vId)
        if(listView == null) {
            val missingId: String = parentView.resources.getResourceName(vId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The root must be a LinearLayoutCompat; any other root type throws ClassCastException
        // here.
        return AuthHeaderListBinding((parentView as LinearLayoutCompat), headerView, listView)
    }
}
