/*
 * Gives typed access to the seven views of a screen rooted at a CoordinatorLayout, so callers
 * never look views up by id themselves. The static bind walks the children in a fixed order:
 * button, app bar, toolbar, progress-error view, recycler, title. It stops at the first lookup
 * that returns null and throws for that id. When all six are found it hands them, with the cast
 * root, to the constructor, which only stores references. getRoot gives back the same
 * CoordinatorLayout, which the ViewBinding contract needs.
 */
package ru.melvilor.dmbonus.requiredaddress.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class RequiredAddressBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    @NonNull
    public final DmTextView title;

    /**
     * Parameter order differs from field order: root first, then button, app bar, toolbar,
     * progress-error, recycler, title. bind relies on this exact order.
     */
    public RequiredAddressBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ButtonItemView buttonItemView, @NonNull AppBarLayout appBarLayout, @NonNull DmToolbarView dmToolbarView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull DmTextView dmTextView) {
        this.rootView = coordinatorLayout;
        this.button = buttonItemView;
        this.appBar = appBarLayout;
        this.toolbar = dmToolbarView;
        this.progressError = bigProgressErrorView;
        this.recycler = recyclerView;
        this.title = dmTextView;
    }

    /**
     * Looks up each view of fragment_receiving_methods under rootView, which must be its
     * CoordinatorLayout; the first one missing is named in the exception.
     */
    @NonNull
    public static RequiredAddressBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup fails it still holds that view's
        // id for the message at the throw. For example, a missing toolbar leaves id at the toolbar
        // id.
        int id = R.id.receiving_methods_button;
        ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.receiving_methods_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.receiving_methods_toolbar;
                DmToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.receiving_methods_progress_error;
                    BigProgressErrorView progressError = ViewBindings.findChildViewById(rootView, id);
                    if (progressError != null) {
                        id = R.id.receiving_methods_recycler;
                        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                        if (recycler != null) {
                            id = R.id.receiving_methods_title;
                            DmTextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The cast is only reached after all six children are found; a
                                // root of any other type fails here with ClassCastException, not
                                // with the missing-view message.
                                return new RequiredAddressBinding((CoordinatorLayout) rootView, button, appBar, toolbar, progressError, recycler, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // readable resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
