/*
 * A function object whose behaviour is chosen by the type passed at construction. Type 0 takes a
 * root view and builds a FavoritesCategoriesListBinding from its child views. Every other type
 * takes a ConditionModel and returns its name. Input and output are both untyped, so a caller
 * passing the wrong kind of argument gets a ClassCastException.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesListBinding
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class AboutCategoriesSwitchFunction(private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 /* bind */ -> {
                val view = p1 as View
                // Each of the three child lookups throws NullPointerException naming the missing
                // resource id, so a layout lacking any of these ids fails here instead of later.
                val contentView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.favorites_categories_about_content_view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.favorites_categories_about_content_view)}")
                val errorView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.favorites_categories_about_error_view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.favorites_categories_about_error_view)}")
                val headerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.favorites_categories_about_header_view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.favorites_categories_about_header_view)}")
                // The root must itself be a ConstraintLayout and each child must be of the listed
                // class, otherwise these casts throw.
                return FavoritesCategoriesListBinding(
                    view as ConstraintLayout,
                    contentView as RecyclerView,
                    errorView as BigProgressErrorView,
                    headerView as HeaderForDialogItemView
,
                )
            }
            else -> {
                val condition = p1 as ConditionModel
                return condition.name
            }
        }
    }
}
