/*
 * Binds the counter layout: a minus and a plus ButtonIconItemView and a DmTextView. inflate
 * attaches the layout to a parent and binds that parent. bind resolves the three children by id
 * and returns them together, or throws with the name of the first missing one.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitCounterItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Minus and plus share a type, so only the constructor's argument order keeps them apart;
     * swapping them would still compile.
     */
    @NonNull
    public final ButtonIconItemView uikitCounterItemViewMinus;

    @NonNull
    public final ButtonIconItemView uikitCounterItemViewPlus;

    @NonNull
    public final DmTextView uikitCounterItemViewText;

    private UikitCounterItemViewBinding(@NonNull View rootView, @NonNull ButtonIconItemView uikitCounterItemViewMinus, @NonNull ButtonIconItemView uikitCounterItemViewPlus, @NonNull DmTextView uikitCounterItemViewText) {
        this.rootView = rootView;
        this.uikitCounterItemViewMinus = uikitCounterItemViewMinus;
        this.uikitCounterItemViewPlus = uikitCounterItemViewPlus;
        this.uikitCounterItemViewText = uikitCounterItemViewText;
    }

    @NonNull
    public static UikitCounterItemViewBinding bind(@NonNull View rootView) {
        // Lookups go minus, plus, then text, and the first null ends the chain.
        int id = R.id.uikit_counter_item_view_minus;
        ButtonIconItemView uikitCounterItemViewMinus = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
        if (uikitCounterItemViewMinus != null) {
            id = R.id.uikit_counter_item_view_plus;
            ButtonIconItemView uikitCounterItemViewPlus = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
            if (uikitCounterItemViewPlus != null) {
                id = R.id.uikit_counter_item_view_text;
                DmTextView uikitCounterItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (uikitCounterItemViewText != null) {
                    return new UikitCounterItemViewBinding(rootView, uikitCounterItemViewMinus, uikitCounterItemViewPlus, uikitCounterItemViewText);
                }
            }
        }
        // For example, a layout with both buttons but no text leaves id at
        // uikit_counter_item_view_text, which the message then names.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitCounterItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches into parent, making parent the binding's root.
        inflater.inflate(R.layout.uikit_counter_item_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
