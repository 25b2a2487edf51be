/*
 * Builds a BonusRefreshListBinding from an inflated root by looking up four required child views.
 * Because it is a (View) -> BonusRefreshListBinding function, it can be passed wherever such a
 * binder function is expected.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.bonus.databinding.BonusRefreshListBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Binds the bonus card delete screen root view, failing on the first missing child view.
 */
class BonusCardDeleteBinder :
    (View) -> BonusRefreshListBinding {

    override fun invoke(rootView: View): BonusRefreshListBinding {

        // Local helper that reports a missing child by its resource name and never returns, so it
        // can sit on the right side of each elvis operator.
        fun error(@IdRes invalidId: Int): Nothing {
            val index = rootView.resources.getResourceName(invalidId)
            throw NullPointerException("Missing required view with ID: ${index}")
        }

        // Lookups run in this order: app bar, error view, list, refresh. The first lookup that
        // comes back null throws, so the views after it are not checked.
        val appBar = ViewBindings.findChildViewById<AppBarItemView>(rootView, R.id.bonus_card_delete_appbar_view)
            ?: error(R.id.bonus_card_delete_appbar_view)
        val errorView = ViewBindings.findChildViewById<BigProgressErrorView>(rootView, R.id.bonus_card_delete_error_view)
            ?: error(R.id.bonus_card_delete_error_view)
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.bonus_card_delete_list_view)
            ?: error(R.id.bonus_card_delete_list_view)
        val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.bonus_card_delete_refresh_view)
            ?: error(R.id.bonus_card_delete_refresh_view)

        // The root itself must be a ConstraintLayout, and any other type fails this cast with a
        // ClassCastException.
        return BonusRefreshListBinding(
            (rootView as ConstraintLayout),
            appBar,
            errorView,
            list,
            refresh,
        )
    }
}
