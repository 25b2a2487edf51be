/*
 * Binds the about-categories dialog layout to typed fields: a root ConstraintLayout holding a
 * list, a progress/error view and a dialog header. The static bind looks up each child by ID in a
 * fixed order and builds the binding only when all three are found. The constructor just stores
 * the views.
 */
package ru.melvilor.dmbonus.favoritescategories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class FavoritesCategoriesListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final HeaderForDialogItemView headerView;

    public FavoritesCategoriesListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.root = constraintLayout;
        this.recyclerView = recyclerView;
        this.progressErrorView = bigProgressErrorView;
        this.headerView = headerForDialogItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Binds the about dialog's content layout; a missing view throws, naming it. */
    @NonNull
    public static FavoritesCategoriesListBinding bind(@NonNull View view) {
        // id is reused as a cursor and always holds the ID of the most recent lookup, which is how
        // the exception below knows which view failed.
        int id = R.id.favorites_categories_about_content_view;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = R.id.favorites_categories_about_error_view;
            BigProgressErrorView progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.favorites_categories_about_header_view;
                HeaderForDialogItemView header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    // The root is cast to ConstraintLayout unchecked; a layout whose root has
                    // another type throws ClassCastException.
                    return new FavoritesCategoriesListBinding((ConstraintLayout) view, list, progress, header);
                }
            }
        }
        // Reached only when a lookup returned null. If, say, the list and progress view exist but
        // the header does not, id still holds the header ID, and getResourceName turns it into the
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
