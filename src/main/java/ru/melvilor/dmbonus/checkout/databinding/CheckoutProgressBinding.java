/*
 * Holds a big progress-error view, a toolbar, a recycler list and a button inside a
 * constraint-layout root. The views are stored exactly as passed, and getRoot returns the root.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class CheckoutProgressBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final BigProgressErrorView errorView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The error view is the second argument, ahead of the button, which is not the field order.
     * Callers must keep this order when building the binding.
     */
    public CheckoutProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull ButtonItemView buttonItemView, @NonNull RecyclerView recyclerView, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = constraintLayout;
        this.errorView = bigProgressErrorView;
        this.button = buttonItemView;
        this.recyclerList = recyclerView;
        this.toolbar = dmToolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
