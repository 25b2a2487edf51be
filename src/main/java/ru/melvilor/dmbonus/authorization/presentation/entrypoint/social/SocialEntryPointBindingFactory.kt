/*
 * Builds the screen's view binding from an inflated root. It looks up three children in a fixed
 * order: the image container, the list and the toolbar. Each successful lookup moves id on to the
 * next view, so when a lookup fails, id names the missing one and is reported in the exception.
 * The root itself must be a FrameLayout.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.authorization.databinding.AuthSocialEntryPointBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Its shape as a function from View to binding lets the fragment pass it to viewBindingLazy.
 */
class SocialEntryPointBindingFactory : (View) -> AuthSocialEntryPointBinding {

    override fun invoke(view: View): AuthSocialEntryPointBinding {
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.auth_social_entry_point_image_view
        // The image container is only checked for presence
        if ((ViewBindings.findChildViewById(view, R.id.auth_social_entry_point_image_view) as NestedScrollView?) != null) {
            id = R.id.auth_social_entry_point_list_view
            val recyclerView = ViewBindings.findChildViewById(view, R.id.auth_social_entry_point_list_view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.auth_social_entry_point_toolbar_view
                val appBarItem = ViewBindings.findChildViewById(view, R.id.auth_social_entry_point_toolbar_view) as AppBarItemView?
                if (appBarItem != null) {
                    // The cast throws ClassCastException if the layout root is not a FrameLayout.
                    return AuthSocialEntryPointBinding(view as FrameLayout, recyclerView, appBarItem)
                }
            }
        }
        // getResourceName turns the numeric id into a readable name of the form package:type/entry
        // for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
