/*
 * Binds the denomination selector item view to its tag list and text field after inflating the
 * item's layout into it. The item view itself is the root, so getRoot returns the same view passed
 * to inflate.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.LayoutInflater;
import ru.melvilor.dmbonus.zoo.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class EGiftCardDenominationBinding implements ViewBinding {

    @NonNull
    public final DenominationSelectorItemView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextFieldItemView textField;

    public EGiftCardDenominationBinding(@NonNull DenominationSelectorItemView denominationSelectorItemView, @NonNull RecyclerView recyclerView, @NonNull TextFieldItemView textFieldItemView) {
        this.rootView = denominationSelectorItemView;
        this.recyclerView = recyclerView;
        this.textField = textFieldItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates view_denomination_selector_item.xml into the item view and binds its children.
     */
    @NonNull
    public static EGiftCardDenominationBinding inflate(@NonNull LayoutInflater inflater, @NonNull DenominationSelectorItemView parent) {
        // With a non-null parent this inflate overload attaches the inflated children to parent,
        // which is why the lookups below search parent itself; the returned view is not needed.
        inflater.inflate(R.layout.view_denomination_selector_item, parent);
        // Arguments follow constructor order: the selector view as root, then the tag list, then
        // the text field.
        return new EGiftCardDenominationBinding(parent,
                parent.findViewById(R.id.denomination_selector_tags),
                parent.findViewById(R.id.denomination_selector_text_field));
    }
}
