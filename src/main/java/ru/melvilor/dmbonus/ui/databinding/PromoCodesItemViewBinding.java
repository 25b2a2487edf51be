/*
 * Binds a promo codes block made of a RecyclerView, a TextFieldItemView and a nested
 * ConstraintLayout, all required. Its inflate attaches the layout to a non-null parent and binds
 * that parent, so getRoot returns the caller's parent rather than a new view. bind checks the
 * three IDs in order and stops at the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class PromoCodesItemViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView promoCodesList;

    @NonNull
    public final TextFieldItemView promoCodesTextField;

    @NonNull
    public final ConstraintLayout promocodesLayout;

    @NonNull
    private final View rootView;

    private PromoCodesItemViewBinding(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull TextFieldItemView textFieldItemView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = view;
        this.promoCodesList = recyclerView;
        this.promoCodesTextField = textFieldItemView;
        this.promocodesLayout = constraintLayout;
    }

    @NonNull
    public static PromoCodesItemViewBinding bind(@NonNull View view) {
        // If the list is missing, the text field and inner layout are never looked up, and the
        // error names the list ID.
        int id = R.ViewIds.promo_codes_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.ViewIds.promo_codes_text_field;
            TextFieldItemView textFieldItemView = (TextFieldItemView) ViewBindings.findChildViewById(view, id);
            if (textFieldItemView != null) {
                id = R.ViewIds.promocodes_layout;
                // Unlike the root, this inner ConstraintLayout is found by ID and cast; a view of
                // another type under this ID throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    return new PromoCodesItemViewBinding(view, recyclerView, textFieldItemView, constraintLayout);
                }
            }
        }
        // id holds the last ID tried, which is the one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PromoCodesItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Attaches into viewGroup right away, then bind searches viewGroup's children, which
            // now include the inflated content.
            layoutInflater.inflate(R.layout.promo_codes_item_view, viewGroup);
            return bind(viewGroup);
        }
        // Only a null parent reaches this line, and no inflation has happened yet.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
