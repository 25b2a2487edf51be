/*
 * Holds typed references to the page constructor screen's views so callers avoid repeated id
 * lookups. bind searches the given root for five children in a fixed order. Once all of them are
 * found, it builds the binding with the root itself cast to ConstraintLayout. getRoot hands that
 * root back. Every field is final and set once in the constructor, so a binding always reflects
 * the tree it was bound against.
 */
package ru.melvilor.dmbonus.pageconstructor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;

public final class PageConstructorBinding implements ViewBinding {
    @NonNull
    public final AppbarV2ItemView appBar;
    @NonNull
    public final FiltersFastContainerItemView filtersContainer;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order differs from field declaration order: root, filters, app bar, progress/error
     * view, recycler, then refresh layout. Positional callers must follow it.
     */
    public PageConstructorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FiltersFastContainerItemView filtersFastContainerItemView, @NonNull AppbarV2ItemView appbarV2ItemView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = constraintLayout;
        this.filtersContainer = filtersFastContainerItemView;
        this.appBar = appbarV2ItemView;
        this.progressError = bigProgressErrorView;
        this.recycler = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the screen's views in page_constructor_fragment; a missing one fails with its id's
     * name.
     */
    @NonNull
    public static PageConstructorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the throw at the end reports the first view that
        // failed. For example, if filters, app bar and progress/error are found but the recycler
        // is not, id still holds page_constructor_recycler when the exception is built.
        int id = R.id.page_constructor_fast_filters;
        FiltersFastContainerItemView filters = ViewBindings.findChildViewById(rootView, id);
        // The nesting stops at the first missing view; later ids are never looked up in that case.
        if (filters != null) {
            id = R.id.page_constructor_appbar;
            AppbarV2ItemView appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.page_constructor_big_progress_error;
                BigProgressErrorView progressError = ViewBindings.findChildViewById(rootView, id);
                if (progressError != null) {
                    id = R.id.page_constructor_recycler;
                    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        id = R.id.page_constructor_refresh;
                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                        if (swipeRefresh != null) {
                            // The root is cast, not looked up, so a root that is not a
                            // ConstraintLayout fails here with ClassCastException rather than with
                            // the missing-view message.
                            return new PageConstructorBinding((ConstraintLayout) rootView, filters, appBar, progressError, recycler, swipeRefresh);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its readable package:type/entry form for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
