/*
 * Holds an order-status item: the custom OrderDetailsStatusItemView root, an icon and a label
 * view, all stored from the constructor.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItemView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;

public final class OrderDetailStatusItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LabelItemView labelView;
    @NonNull
    public final OrderDetailsStatusItemView rootView;

    /**
     * The arguments go in order to rootView, iconView and labelView, and getRoot returns the first
     * of them, the status item view itself.
     */
    public OrderDetailStatusItemBinding(@NonNull OrderDetailsStatusItemView orderDetailsStatusItemView, @NonNull ImageView imageView, @NonNull LabelItemView labelItemView) {
        this.rootView = orderDetailsStatusItemView;
        this.iconView = imageView;
        this.labelView = labelItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
