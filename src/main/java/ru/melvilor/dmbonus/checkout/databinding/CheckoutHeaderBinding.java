/*
 * Holds a LinearLayout root with a dialog header and a main button container, stored as passed to
 * the constructor. getRoot returns the root so the view-binding framework can attach it.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class CheckoutHeaderBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * No lookup or null check happens here; the caller must pass the matching child views.
     */
    public CheckoutHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.rootView = linearLayout;
        this.buttonContainer = mainButtonContainerView;
        this.headerView = headerForDialogItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
