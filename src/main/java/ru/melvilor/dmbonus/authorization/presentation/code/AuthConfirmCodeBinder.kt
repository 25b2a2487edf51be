/*
 * Builds the code-entry screen's view binding from an already inflated root view by looking up
 * each child it needs by id. A lookup either returns the typed child or throws a
 * NullPointerException that names the missing id's resource. As a result, a layout that drops or
 * renames a view fails when it is bound, not later on a null field. The fragment passes an
 * instance of this function to viewBindingLazy, which calls it with the root view.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.authorization.databinding.AuthCodeEntryBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state, so one instance can be invoked any number of times; each call repeats all of the
 * lookups.
 */
class AuthConfirmCodeBinder() : (View) -> AuthCodeEntryBinding {

    override fun invoke(view: View): AuthCodeEntryBinding {
        // findChildViewById searches the root's descendants but not the root itself, so these ids
        // may sit at any depth below it.
        val authConfirmCodeAppbarView = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.auth_confirm_code_appbar_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_appbar_view)))
        // Only checked for presence, the binding does not keep it
        val authConfirmCodeCollapsingView = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.auth_confirm_code_collapsing_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_collapsing_view)))
        val authConfirmCodeFieldView = ViewBindings.findChildViewById<TextFieldCodeItemView>(view, R.id.auth_confirm_code_field_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_field_view)))
        val authConfirmCodeProgressView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.auth_confirm_code_progress_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_progress_view)))
        val authConfirmCodeRequestView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_confirm_code_request_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_request_view)))
        val authConfirmCodeSubtitleView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_confirm_code_subtitle_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_subtitle_view)))
        val authConfirmCodeTitleView = ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_confirm_code_title_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_title_view)))
        val authConfirmCodeToolbarView = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.auth_confirm_code_toolbar_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.auth_confirm_code_toolbar_view)))

        // The cast requires the layout's root to be a CoordinatorLayout; any other root fails with
        // a ClassCastException, after every lookup has succeeded. Arguments follow the binding
        // constructor's order, and the collapsing view is left out.
        return AuthCodeEntryBinding(
            view as CoordinatorLayout,
            authConfirmCodeAppbarView,
            authConfirmCodeFieldView,
            authConfirmCodeProgressView,
            authConfirmCodeRequestView,
            authConfirmCodeSubtitleView,
            authConfirmCodeTitleView,
            authConfirmCodeToolbarView
        )
    }
}
