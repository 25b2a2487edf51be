package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

/**
 * View binding for a toolbar, a list and a button container on a ConstraintLayout root.
 */
public final class CheckoutToolbarBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The shape matches CheckoutListToolbarBinding, but it is a separate class, so bindings of the
     * two types cannot be swapped.
     */
    public CheckoutToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull RecyclerView recyclerView, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = constraintLayout;
        this.buttonContainer = mainButtonContainerView;
        this.recyclerList = recyclerView;
        this.toolbar = dmToolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
