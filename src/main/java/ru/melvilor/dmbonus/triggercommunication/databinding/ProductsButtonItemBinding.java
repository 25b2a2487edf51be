package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for the products button item: the custom item view as root, plus its text view.
 */
public final class ProductsButtonItemBinding implements ViewBinding {

    @NonNull
    public final ProductsButtonItemView rootView;

    @NonNull
    public final DmTextView text;

    /**
     * Both views must be non-null. getRoot returns the item view itself.
     */
    public ProductsButtonItemBinding(@NonNull ProductsButtonItemView productsButtonItemView, @NonNull DmTextView dmTextView) {
        this.rootView = productsButtonItemView;
        this.text = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
