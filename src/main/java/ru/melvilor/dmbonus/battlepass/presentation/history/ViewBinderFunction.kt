/*
 * Builds view bindings by hand from an inflated root view, choosing the layout by kind. For each
 * layout it looks up every required child by ID and fails fast if one is absent, then casts the
 * root to the layout's container type and passes root and children to the binding constructor.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassListBinding
import ru.melvilor.dmbonus.checkout.databinding.CheckoutHeaderBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

/**
 * Binds a root view to its view binding: kind 0 for the battle pass history,
 * any other kind for the new store confirmation.
 */
class ViewBinderFunction(
    kind: Int,
) : Function1<View, Any> {
    /**
     * Fixed at construction, so one instance always produces the same binding type.
     */
    val kind: Int = kind

    override fun invoke(
        view: View
    ): Any = when (kind) {
        0 -> {
            val errorViewId = R.id.battle_pass_history_error_view
            // findChildViewById searches below the root; a null result becomes a
            // NullPointerException naming the missing ID's resource name.
            val errorView = androidx.viewbinding.ViewBindings.findChildViewById(view, errorViewId) as BigProgressErrorView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(errorViewId)))
            val headerViewId = R.id.battle_pass_history_header_view
            val headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, headerViewId) as HeaderForDialogItemView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(headerViewId)))
            val listViewId = R.id.battle_pass_history_list_view
            val listView = androidx.viewbinding.ViewBindings.findChildViewById(view, listViewId) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(listViewId)))

            // Arguments follow the binding constructor's order: root, list, error view, header; a
            // root that is not a ConstraintLayout throws ClassCastException.
            BattlePassListBinding(
                view as ConstraintLayout,
                listView,
                errorView,
                headerView
            )
        }
        else -> {
            // The same lookup pattern applies here, so a missing buttons or header view throws
            // before any binding is built.
            val buttonsViewId = R.id.new_store_confirmation_buttons
            val buttonsView = androidx.viewbinding.ViewBindings.findChildViewById(view, buttonsViewId) as MainButtonContainerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(buttonsViewId)))
            val headerViewId = R.id.new_store_confirmation_header
            val headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, headerViewId) as HeaderForDialogItemView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(headerViewId)))

            // Here the root must be a LinearLayout, and the constructor takes root, buttons, then
            // header.
            CheckoutHeaderBinding(
                view as LinearLayout,
                buttonsView,
                headerView
            )
        }
    }
}
