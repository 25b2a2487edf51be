/*
 * Holds typed references to the two text views of the promo_label_view layout. The layout is
 * inflated straight into a caller-supplied parent, so that parent becomes the binding's root. bind
 * then looks up both text views beneath it by id, and fails with a NullPointerException naming the
 * first one it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoLabelViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView promoLabelLabelText;
    @NonNull
    public final DmTextView promoLabelUpToText;

    private PromoLabelViewBinding(@NonNull View rootView, @NonNull DmTextView promoLabelLabelText, @NonNull DmTextView promoLabelUpToText) {
        this.rootView = rootView;
        this.promoLabelLabelText = promoLabelLabelText;
        this.promoLabelUpToText = promoLabelUpToText;
    }

    @NonNull
    public static PromoLabelViewBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so on failure it still holds the id of the view
        // that was not found, and the exception message names exactly that one.
        int id = R.ViewIds.promo_label_label_text;
        DmTextView promoLabelLabelText = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (promoLabelLabelText != null) {
            id = R.ViewIds.promo_label_up_to_text;
            DmTextView promoLabelUpToText = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (promoLabelUpToText != null) {
                return new PromoLabelViewBinding(view, promoLabelLabelText, promoLabelUpToText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PromoLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Inflating with a non-null root attaches the layout's views to parent, which is why bind
        // runs on parent rather than on a separately inflated view.
        if (parent != null) {
            layoutInflater.inflate(R.layout.promo_label_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
