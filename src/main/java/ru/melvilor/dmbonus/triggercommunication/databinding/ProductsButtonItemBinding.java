/*
 * Binds a products button item by inflating its layout into the item view and finding the text
 * view inside it; the item view serves as root.
 */
package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class ProductsButtonItemBinding implements ViewBinding {

    @NonNull
    public final ProductsButtonItemView rootView;

    @NonNull
    public final DmTextView text;

    public ProductsButtonItemBinding(@NonNull ProductsButtonItemView productsButtonItemView, @NonNull DmTextView dmTextView) {
        this.rootView = productsButtonItemView;
        this.text = dmTextView;
    }

    /** Inflates products_button_item (merged) into the item view. */
    @NonNull
    public static ProductsButtonItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a non-null parent attaches the layout's views to it. Each call adds a new
        // set, and the parent keeps them even if the lookup or cast below fails.
        inflater.inflate(R.layout.products_button_item, parent);
        DmTextView text = ViewBindings.findChildViewById(parent, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.text)));
        }
        // parent is typed ViewGroup but must be a ProductsButtonItemView; any other group fails
        // this cast with ClassCastException.
        return new ProductsButtonItemBinding((ProductsButtonItemView) parent, text);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
