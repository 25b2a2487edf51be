/*
 * Binds the three children of the item_select_size layout, a size-select button and two text
 * views, into typed fields. Unlike the other bindings, its only inflate adds the layout's children
 * straight into the caller's parent and then binds against that parent, so the parent itself
 * becomes the binding's root. bind throws on the first missing child, naming its id.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ItemSelectSizeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonItemView buttonSelectSize;

    @NonNull
    public final DmTextView description;

    @NonNull
    public final DmTextView title;

    private ItemSelectSizeBinding(@NonNull View rootView, @NonNull ButtonItemView buttonSelectSize,
            @NonNull DmTextView description, @NonNull DmTextView title) {
        this.rootView = rootView;
        this.buttonSelectSize = buttonSelectSize;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSizeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The check runs despite the annotation because inflating into a null parent would leave
        // bind with nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this overload attaches the inflated views to parent, so the three
        // children end up inside parent and bind(parent) finds them there.
        inflater.inflate(R.layout.item_select_size, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemSelectSizeBinding bind(@NonNull View rootView) {
        // Carries the id being looked up so the message after a break names the missing view.
        int id;
        missingId: {
            id = R.id.button_select_size;
            ButtonItemView buttonSelectSize = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectSize == null) {
                break missingId;
            }

            id = R.id.description;
            DmTextView description = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            DmTextView title = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is stored uncast, so any container passed in is accepted.
            return new ItemSelectSizeBinding(rootView, buttonSelectSize, description, title);
        }
        // For example, if title is missing, the button and description lookups succeed, id stays
        // at R.id.title and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
