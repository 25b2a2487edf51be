/*
 * Holds typed references to the root coordinator layout, list, button and toolbar of a screen
 * layout. bind looks the three children up in a fixed order, list, button, toolbar, and builds the
 * binding only when all are present; getRoot returns the coordinator layout.
 */
package ru.melvilor.dmbonus.echecks.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class EchecksCoordinatorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final DmToolbarView toolbarView;

    public EchecksCoordinatorBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView buttonItemView, @NonNull DmToolbarView dmToolbarView) {
        this.rootLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.buttonView = buttonItemView;
        this.toolbarView = dmToolbarView;
    }

    /** Finds the list, the continue button and the toolbar of the e-mail screen; a missing one throws, naming its id. */
    @NonNull
    public static EchecksCoordinatorBinding bind(@NonNull View rootView) {
        // Lookups are nested so each runs only after the previous one succeeded; id is reassigned
        // before each, so a found list but absent button leaves id at the button's id for the
        // message below.
        int id = R.id.recycler_view;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            id = R.id.continue_button;
            ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.toolbar_view;
                DmToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Constructor order differs from lookup order: root, list, button, toolbar. A
                    // root that is not a CoordinatorLayout throws ClassCastException.
                    return new EchecksCoordinatorBinding((CoordinatorLayout) rootView, recycler, button, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
