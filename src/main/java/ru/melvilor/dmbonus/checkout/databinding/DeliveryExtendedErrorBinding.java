/*
 * Holds the root DeliveryExtendedErrorItemView and its title text, and getRoot returns that item
 * view. The constructor takes the root first and the title text second.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DeliveryExtendedErrorBinding implements ViewBinding {

    @NonNull
    public final DeliveryExtendedErrorItemView rootView;

    @NonNull
    public final DmTextView titleText;

    public DeliveryExtendedErrorBinding(@NonNull DeliveryExtendedErrorItemView deliveryExtendedErrorItemView, @NonNull DmTextView dmTextView, @NonNull RecyclerView recyclerView) {
        this.rootView = deliveryExtendedErrorItemView;
        this.titleText = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
