/*
 * Binds a conditions view made of an ImageView, a DmTextView held as button, a LinearLayout
 * container and a second DmTextView, all required. inflate attaches the layout into a non-null
 * parent and binds that parent, so the parent is the root. bind works on any view that holds the
 * four IDs and throws NullPointerException naming the first one absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoConditionsViewBinding implements ViewBinding {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final DmTextView button;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final DmTextView text;

    /**
     * A plain View, because the root is whatever view bind received, typically the parent passed
     * to inflate.
     */
    @NonNull
    private final View rootView;

    private PromoConditionsViewBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull DmTextView buttonView, @NonNull LinearLayout linearLayout, @NonNull DmTextView textView) {
        this.rootView = view;
        this.arrowImage = imageView;
        this.button = buttonView;
        this.buttonContainer = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static PromoConditionsViewBinding bind(@NonNull View view) {
        // Lookups run arrow image, button, container, text. id is overwritten before each one, so
        // a failure at any step leaves id on the missing view.
        int id = R.ViewIds.arrow_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.button;
            // The view under the button ID is cast to DmTextView, not to a button type; a
            // different widget there throws ClassCastException.
            DmTextView buttonView = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (buttonView != null) {
                id = R.ViewIds.button_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.ViewIds.text;
                    DmTextView textView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root is kept as passed, with no cast, so it may be any view type.
                        return new PromoConditionsViewBinding(view, imageView, buttonView, linearLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PromoConditionsViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a parent given, this inflate overload attaches the content into it. Its return
            // value is not needed, because bind reads from viewGroup.
            layoutInflater.inflate(R.layout.promo_conditions_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected with the message parent before any inflation.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
