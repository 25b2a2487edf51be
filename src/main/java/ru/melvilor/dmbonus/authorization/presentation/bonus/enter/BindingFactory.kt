/*
 * Turns the inflated root of the bonus entry layout into an AuthBonusEnterBinding by finding each
 * required child by id. Lookups run in a fixed order, and the first missing id stops with a
 * NullPointerException naming that resource; otherwise the found views go to the binding
 * constructor with the root.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.authorization.databinding.AuthBonusEnterBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * As a function type, the object can be passed wherever a (View) -> AuthBonusEnterBinding factory
 * is expected, as the fragment does with viewBinding.
 */
object BindingFactory : (View) -> AuthBonusEnterBinding {

    override fun invoke(view: View): AuthBonusEnterBinding {
        // A null result becomes an exception whose message carries the full resource name in the
        // package:id/entry form, for example ending in id/auth_bonus_enter_appbar_view.
        val appbarView = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.auth_bonus_enter_appbar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_appbar_view))
        // The collapsing layout is required in the layout but not kept in the binding
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.auth_bonus_enter_collapsing_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_collapsing_view))
        val fieldView = ViewBindings.findChildViewById<TextFieldItemView>(view, R.id.auth_bonus_enter_field_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_field_view))
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.auth_bonus_enter_suggest_list_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_suggest_list_view))
        val suggestTitleView = ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_bonus_enter_suggest_title_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_suggest_title_view))
        val titleView = ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_bonus_enter_title_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_title_view))
        val toolbarView = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.auth_bonus_enter_toolbar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.auth_bonus_enter_toolbar_view))
        // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout,
        // and the arguments are positional, so their order must match the AuthBonusEnterBinding
        // constructor.
        return AuthBonusEnterBinding(
            view as CoordinatorLayout,
            appbarView,
            fieldView,
            listView,
            suggestTitleView,
            titleView,
            toolbarView,
        )
    }
}
