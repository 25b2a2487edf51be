/*
 * Holds the views of an info screen rooted in a ConstraintLayout: an error view, a button, a
 * RecyclerView and a toolbar. Unlike the bind-based bindings, it does no lookup, so whoever
 * constructs it must pass views from the same inflated hierarchy. Nothing here checks the @NonNull
 * arguments.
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

/**
 * Binding of the checkout's Dolyame info screen (fragment_dolyame_payment_info), built by the
 * screen's BindingFactory.
 */
public final class FragmentDolyamePaymentInfoBinding implements ViewBinding {

    /**
     * Public here, so callers can read the root as a ConstraintLayout, while getRoot exposes it
     * only as a View.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BigProgressErrorView dolyamePaymentError;

    @NonNull
    public final ButtonItemView dolyamePaymentInfoButton;

    @NonNull
    public final RecyclerView dolyamePaymentInfoRecycler;

    @NonNull
    public final DmToolbarView dolyamePaymentInfoToolbar;

    /**
     * The public constructor is the only way to build this binding, and it stores each argument
     * unchanged.
     */
    public FragmentDolyamePaymentInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BigProgressErrorView dolyamePaymentError,
        @NonNull ButtonItemView dolyamePaymentInfoButton,
        @NonNull RecyclerView dolyamePaymentInfoRecycler,
        @NonNull DmToolbarView dolyamePaymentInfoToolbar
    ) {
        this.rootView = rootView;
        this.dolyamePaymentError = dolyamePaymentError;
        this.dolyamePaymentInfoButton = dolyamePaymentInfoButton;
        this.dolyamePaymentInfoRecycler = dolyamePaymentInfoRecycler;
        this.dolyamePaymentInfoToolbar = dolyamePaymentInfoToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
