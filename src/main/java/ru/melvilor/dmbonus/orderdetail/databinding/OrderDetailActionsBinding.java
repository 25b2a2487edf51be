/*
 * Holds the views of an order-detail actions block: a button, five text views and an icon, under a
 * ConstraintLayout root. The binding only stores the references passed to its constructor and
 * returns the root from getRoot. Finding the views is left to whoever constructs it.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderDetailActionsBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final DmTextView fifthTextView;
    @NonNull
    public final DmTextView firstTextView;
    @NonNull
    public final DmTextView fourthTextView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final DmTextView secondTextView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DmTextView thirdTextView;

    /**
     * The parameters come in a different order from the field declarations, so callers must follow
     * this signature, not the field list. Swapping two text view arguments would still compile.
     */
    public OrderDetailActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView button, @NonNull DmTextView firstTextView, @NonNull DmTextView secondTextView, @NonNull DmTextView thirdTextView, @NonNull DmTextView fourthTextView, @NonNull DmTextView fifthTextView, @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.button = button;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.iconView = iconView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
