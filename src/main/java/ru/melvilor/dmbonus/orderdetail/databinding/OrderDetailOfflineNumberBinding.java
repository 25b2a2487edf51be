/*
 * Holds an offline order number view and the DmTextView inside it that carries the number; the
 * custom view itself is the root.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumberView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderDetailOfflineNumberBinding implements ViewBinding {
    @NonNull
    public final DmTextView numberView;
    @NonNull
    public final OfflineOrderNumberView rootView;

    public OrderDetailOfflineNumberBinding(@NonNull OfflineOrderNumberView offlineOrderNumberView, @NonNull DmTextView dmTextView) {
        this.rootView = offlineOrderNumberView;
        this.numberView = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
