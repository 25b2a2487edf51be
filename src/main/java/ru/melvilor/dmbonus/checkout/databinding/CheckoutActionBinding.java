/*
 * Holds a constraint-layout root with an action button and two text views, and getRoot returns
 * that root for the view-binding framework. No lookup happens here, so the caller must pass views
 * that already exist in that layout.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutActionBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final DmTextView primaryText;

    @NonNull
    public final DmTextView secondaryText;

    @NonNull
    public final ConstraintLayout rootView;

    public CheckoutActionBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView actionButton, @NonNull DmTextView primaryText, @NonNull DmTextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
