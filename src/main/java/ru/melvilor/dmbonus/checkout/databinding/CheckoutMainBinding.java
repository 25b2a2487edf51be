package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * View binding for the main checkout screen, with its toolbar, item list, comment field and two
 * info rows.
 */
public final class CheckoutMainBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final TextFieldItemView commentField;

    @NonNull
    public final DmTextItemView deliveryInfoView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final DmTextItemView paymentInfoView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The two DmTextItemView parameters share a type. The first becomes deliveryInfoView and the
     * second becomes paymentInfoView, so their order must match the caller's.
     */
    public CheckoutMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull DmToolbarView dmToolbarView, @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull TextFieldItemView textFieldItemView, @NonNull DmTextItemView dmTextItemView, @NonNull DmTextItemView dmTextItemView2) {
        this.rootView = constraintLayout;
        this.actionButton = buttonItemView;
        this.toolbar = dmToolbarView;
        this.itemsList = recyclerView;
        this.dividerView = view;
        this.commentField = textFieldItemView;
        this.deliveryInfoView = dmTextItemView;
        this.paymentInfoView = dmTextItemView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
