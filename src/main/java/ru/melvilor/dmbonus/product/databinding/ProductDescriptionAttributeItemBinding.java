/*
 * Holds the description text, energy title and energy value row found below a root view. inflate
 * attaches the layout to the given parent and binds with that parent as root. bind looks the three
 * views up in a fixed order and throws a NullPointerException naming the first id it misses, so a
 * built binding never has a null field.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.product.R;

/**
 * The views of product_description_attribute_item (description text, energy title, row of energy values), inflated into the item view.
 */
public final class ProductDescriptionAttributeItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView productDescriptionAttributeText;

    @NonNull
    public final DmTextView productDescriptionEnergyTitle;

    @NonNull
    public final LinearLayout productDescriptionEnergyValue;

    private ProductDescriptionAttributeItemBinding(@NonNull View rootView, @NonNull DmTextView productDescriptionAttributeText, @NonNull DmTextView productDescriptionEnergyTitle, @NonNull LinearLayout productDescriptionEnergyValue) {
        this.rootView = rootView;
        this.productDescriptionAttributeText = productDescriptionAttributeText;
        this.productDescriptionEnergyTitle = productDescriptionEnergyTitle;
        this.productDescriptionEnergyValue = productDescriptionEnergyValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent becomes the root returned by getRoot, because the layout's views are added into
     * it rather than returned as a separate tree.
     */
    @NonNull
    public static ProductDescriptionAttributeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.product_description_attribute_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ProductDescriptionAttributeItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view. For example, a missing energy
        // title leaves id at product_description_energy_title, so the energy value row is never
        // searched and the throw names the title.
        missingId: {
            id = R.id.product_description_attribute_text;
            DmTextView productDescriptionAttributeText = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionAttributeText == null) break missingId;
            id = R.id.product_description_energy_title;
            DmTextView productDescriptionEnergyTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionEnergyTitle == null) break missingId;
            id = R.id.product_description_energy_value;
            LinearLayout productDescriptionEnergyValue = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionEnergyValue == null) break missingId;
            return new ProductDescriptionAttributeItemBinding(rootView, productDescriptionAttributeText, productDescriptionEnergyTitle, productDescriptionEnergyValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
