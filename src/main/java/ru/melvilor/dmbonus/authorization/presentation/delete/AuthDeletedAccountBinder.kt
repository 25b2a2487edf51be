/*
 * Builds an AuthButtonOnlyBinding by hand from the deleted-account layout, working as a plain
 * View-to-binding function so it can be handed to viewBindingLazy. It looks up the app bar and the
 * button by ID and checks that the title and subtitle views also exist. If any lookup fails, it
 * throws NullPointerException with the resource name of the missing ID.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.authorization.databinding.AuthButtonOnlyBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

object AuthDeletedAccountBinder : (View) -> AuthButtonOnlyBinding {

    override fun invoke(view: View): AuthButtonOnlyBinding {
        // findChildViewById searches the view's descendants, and a null result becomes an
        // exception naming the ID so a broken layout fails at bind time.
        val appBarItem = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.auth_deleted_account_appbar_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.auth_deleted_account_appbar_view)}")
        val button = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.auth_deleted_account_button_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.auth_deleted_account_button_view)}")
        // Subtitle and title are not kept in the binding, but the layout must contain them
        ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_deleted_account_subtitle_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.auth_deleted_account_subtitle_view)}")
        ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_deleted_account_title_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.auth_deleted_account_title_view)}")
        // The root is cast to ConstraintLayout, so a layout with any other root type fails here
        // with ClassCastException.
        return AuthButtonOnlyBinding(view as ConstraintLayout, appBarItem, button)
    }
}
