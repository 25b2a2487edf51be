package ru.melvilor.dmbonus.echecks.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * Holds the views of one inflated layout. Each field is assigned once in the constructor and never
 * reassigned.
 */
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

    @Override
    @NonNull
    public final View getRoot() {
        // The coordinator layout is the root, so this view, not the list or toolbar, represents
        // the screen.
        return this.rootLayout;
    }
}
