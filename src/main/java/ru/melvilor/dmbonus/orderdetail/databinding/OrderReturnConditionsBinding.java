/*
 * Holds the return-conditions block: the custom OrderReturnConditionsView as root and one
 * DmTextView. getRoot returns the custom view.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderReturnConditionsBinding implements ViewBinding {
    @NonNull
    public final OrderReturnConditionsView rootView;
    @NonNull
    public final DmTextView textView;

    // The list view is accepted but not kept
    public OrderReturnConditionsBinding(@NonNull OrderReturnConditionsView orderReturnConditionsView, @NonNull RecyclerView recyclerView, @NonNull DmTextView dmTextView) {
        // Only two fields exist, so a caller that needs the RecyclerView must keep its own
        // reference; this binding cannot hand it back.
        this.rootView = orderReturnConditionsView;
        this.textView = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
