/*
 * Holds views laid out in a constraint-layout root: a toolbar, an items list, a divider, a comment
 * field, delivery and payment info items and an action button. The constructor stores the views it
 * receives, and getRoot returns the root.
 */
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
     * deliveryInfoView and paymentInfoView share a type, so the compiler cannot catch them being
     * swapped. The delivery item comes before the payment item, and both follow the comment field.
     */
    public CheckoutMainBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView actionButton, @NonNull DmToolbarView toolbar, @NonNull RecyclerView itemsList, @NonNull View dividerView, @NonNull TextFieldItemView commentField, @NonNull DmTextItemView deliveryInfoView, @NonNull DmTextItemView paymentInfoView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.itemsList = itemsList;
        this.dividerView = dividerView;
        this.commentField = commentField;
        this.deliveryInfoView = deliveryInfoView;
        this.paymentInfoView = paymentInfoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
