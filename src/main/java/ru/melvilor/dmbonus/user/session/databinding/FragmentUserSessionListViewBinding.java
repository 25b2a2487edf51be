/*
 * Holds typed references to the views of a session list screen whose root is a CoordinatorLayout.
 * bind looks up each required child by id under the given root and builds the holder only when all
 * five are found; otherwise it throws, naming the first id that is missing. The fields are final
 * and set once in the private constructor, so one binding always points to the views of one
 * inflated root.
 */
package ru.melvilor.dmbonus.user.session.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/** View binding of fragment_user_session_list_view: the app bar, the sessions list and its progress/error view. */
public final class FragmentUserSessionListViewBinding implements ViewBinding {

    /**
     * The root is private and is reached through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout sessionAppbarView;

    @NonNull
    public final AppBarItemView appBarItemView;

    @NonNull
    public final DmTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private FragmentUserSessionListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout sessionAppbarView, @NonNull AppBarItemView appBarItemView, @NonNull DmTextView titleView, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressErrorView) {
        this.rootView = rootView;
        this.sessionAppbarView = sessionAppbarView;
        this.appBarItemView = appBarItemView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.progressErrorView = progressErrorView;
    }

    @NonNull
    public static FragmentUserSessionListViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails the exception below reports
        // the id that was being searched for.
        int id = R.id.session_appbar_view;
        // findChildViewById searches among rootView's children and their descendants; a null
        // result means no such view is there.
        AppBarLayout sessionAppbarView = ViewBindings.findChildViewById(rootView, id);
        if (sessionAppbarView != null) {
            id = R.id.app_bar_item_view;
            AppBarItemView appBarItemView = ViewBindings.findChildViewById(rootView, id);
            if (appBarItemView != null) {
                id = R.id.title_view;
                DmTextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.progress_error_view;
                        BigProgressErrorView progressErrorView = ViewBindings.findChildViewById(rootView, id);
                        if (progressErrorView != null) {
                            // The cast assumes rootView is a CoordinatorLayout; any other root
                            // fails here with a ClassCastException instead of the missing-view
                            // error.
                            return new FragmentUserSessionListViewBinding((CoordinatorLayout) rootView, sessionAppbarView, appBarItemView, titleView, recyclerView, progressErrorView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id; for
        // example, a root without recycler_view gives a message ending in id/recycler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root view that was passed to bind.
        return rootView;
    }
}
