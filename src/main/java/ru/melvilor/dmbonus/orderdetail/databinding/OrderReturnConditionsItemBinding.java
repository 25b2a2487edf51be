/*
 * Holds one return-condition row: the OrderReturnConditionsItemView root with an icon and a text
 * view, each stored as passed to the constructor.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderReturnConditionsItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final OrderReturnConditionsItemView rootView;
    @NonNull
    public final DmTextView textView;

    /**
     * Icon before text matches the field declarations. getRoot returns the row typed as View,
     * while rootView keeps the specific type.
     */
    public OrderReturnConditionsItemBinding(@NonNull OrderReturnConditionsItemView orderReturnConditionsItemView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView) {
        this.rootView = orderReturnConditionsItemView;
        this.iconView = appCompatImageView;
        this.textView = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
