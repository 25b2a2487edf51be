/*
 * Holds the charity list screen's CoordinatorLayout root, a button, a RecyclerView and a
 * progress/error view. Callers pass already-found views in, and getRoot exposes the
 * CoordinatorLayout.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ZooCharityListProgressBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    /**
     * Arguments are stored in the order given. No checks are made here, so the caller is
     * responsible for passing the right views.
     */
    public ZooCharityListProgressBinding(@NonNull CoordinatorLayout rootView, @NonNull ButtonItemView button, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressErrorView) {
        this.root = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.progressErrorView = progressErrorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
