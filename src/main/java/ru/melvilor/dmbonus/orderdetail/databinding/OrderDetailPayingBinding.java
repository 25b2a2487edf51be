/*
 * Holds the views of an order-detail paying block: a RecyclerView and a ButtonPayingItemView under
 * a ConstraintLayout root, stored from the constructor and exposed through getRoot.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView;

public final class OrderDetailPayingBinding implements ViewBinding {
    @NonNull
    public final ButtonPayingItemView buttonPaying;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The list comes before the paying button in the argument order, the reverse of the field
     * declarations.
     */
    public OrderDetailPayingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ButtonPayingItemView buttonPaying) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.buttonPaying = buttonPaying;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
