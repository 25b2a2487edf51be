/*
 * Builds the enter screen's view binding by hand from a root view. It looks up seven child views
 * by id in a fixed order, and each lookup runs only after the one before it found its view. When
 * all seven are found it returns the binding; otherwise it throws with the name of the first id
 * that was not found.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.authorization.databinding.AuthTextFieldListBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

internal class EnterBindingFactory : Function1<View,AuthTextFieldListBinding> {
    override fun invoke(view: View) : AuthTextFieldListBinding {
        // Tracks the id of the last looked-up view so the error names the missing one
        var id = R.id.auth_bonus_enter_appbar_view
        // The lookups are nested so that the first null stops the chain and leaves id pointing at
        // the missing view.
        val appBarView = ViewBindings.findChildViewById<AppBarLayout?>(view, id)

        if (appBarView != null) {
            id = R.id.auth_bonus_enter_collapsing_view
            val collapsingView = ViewBindings.findChildViewById<CollapsingToolbarLayout?>(view, id)

            if (collapsingView != null) {
                id = R.id.auth_bonus_enter_field_view
                val fieldView = ViewBindings.findChildViewById<TextFieldItemView?>(view, id)

                if (fieldView != null) {
                    id = R.id.auth_bonus_enter_suggest_list_view
                    val suggestListView = ViewBindings.findChildViewById<RecyclerView?>(view, id)

                    if (suggestListView != null) {
                        id = R.id.auth_bonus_enter_suggest_title_view
                        val suggestTitleView = ViewBindings.findChildViewById<DmTextView?>(view, id)

                        if (suggestTitleView != null) {
                            id = R.id.auth_bonus_enter_title_view
                            val titleView = ViewBindings.findChildViewById<DmTextView?>(view, id)

                            if (titleView != null) {
                                id = R.id.auth_bonus_enter_toolbar_view
                                val toolbarView = ViewBindings.findChildViewById<AppBarItemView?>(view, id)

                                // The collapsing toolbar must be present to get this far, but it
                                // is not one of the values handed to the binding.
                                if (toolbarView != null)
                                    // The root is cast to CoordinatorLayout, so a root of another
                                    // type fails with ClassCastException, not the missing view
                                    // error.
                                    return AuthTextFieldListBinding(
                                            view as CoordinatorLayout,
                                            appBarView,
                                            fieldView,
                                            suggestListView,
                                            suggestTitleView,
                                            titleView,
                                            toolbarView
                                    )
                            }
                        }
                    }
                }
            }
        }

        // This point is reached only when a lookup returned null. For example, if the title view
        // is absent, id is auth_bonus_enter_title_view, the toolbar is never looked up, and
        // getResourceName gives that id's full package:type/name for the message, which is thrown
        // as a NullPointerException.
        val illegalStateException = NullPointerException(
                "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id)
                )
        )
        throw illegalStateException
    }
}
