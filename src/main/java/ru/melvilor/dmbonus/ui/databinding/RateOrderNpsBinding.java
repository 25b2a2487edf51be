/*
 * Binds the rate_order_nps layout: a ConstraintLayout root holding a background image, a button
 * item, a close image, an icon image and a text view. Callers either inflate through one of the
 * inflate overloads, both of which end in bind on the freshly inflated root, or call bind directly
 * on an existing view of that layout. bind finds each child by id beneath the given view and fails
 * on the first one that is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RateOrderNpsBinding implements ViewBinding {
    /**
     * Only the private constructor sets the fields, and only bind calls it after every lookup has
     * succeeded, so all six references are non-null.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rateNpsBackground;
    @NonNull
    public final ButtonItemView rateNpsBtn;
    @NonNull
    public final ImageView rateNpsClose;
    @NonNull
    public final ImageView rateNpsIconBear;
    @NonNull
    public final DmTextView rateNpsText;

    private RateOrderNpsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateNpsBackground, @NonNull ButtonItemView rateNpsBtn, @NonNull ImageView rateNpsClose, @NonNull ImageView rateNpsIconBear, @NonNull DmTextView rateNpsText) {
        this.rootView = rootView;
        this.rateNpsBackground = rateNpsBackground;
        this.rateNpsBtn = rateNpsBtn;
        this.rateNpsClose = rateNpsClose;
        this.rateNpsIconBear = rateNpsIconBear;
        this.rateNpsText = rateNpsText;
    }

    @NonNull
    public static RateOrderNpsBinding bind(@NonNull View view) {
        // Lookups run in the order background, button, close, icon, text. If the close image is
        // missing, id has already moved past the button, so the message carries the resource name
        // of rate_nps_close.
        int id = R.ViewIds.rate_nps_background;
        ImageView rateNpsBackground = (ImageView) ViewBindings.findChildViewById(view, id);
        if (rateNpsBackground != null) {
            id = R.ViewIds.rate_nps_btn;
            ButtonItemView rateNpsBtn = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (rateNpsBtn != null) {
                id = R.ViewIds.rate_nps_close;
                ImageView rateNpsClose = (ImageView) ViewBindings.findChildViewById(view, id);
                if (rateNpsClose != null) {
                    id = R.ViewIds.rate_nps_icon_bear;
                    ImageView rateNpsIconBear = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (rateNpsIconBear != null) {
                        id = R.ViewIds.rate_nps_text;
                        DmTextView rateNpsText = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (rateNpsText != null) {
                            // Casting the root is the last step, so a view of another type passes
                            // every child check and only then fails with ClassCastException.
                            return new RateOrderNpsBinding((ConstraintLayout) view, rateNpsBackground, rateNpsBtn, rateNpsClose, rateNpsIconBear, rateNpsText);
                        }
                    }
                }
            }
        }
        // Each failing branch falls through to here, so id always equals the id of the lookup that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderNpsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to passing a null parent with attachToParent false: no parent layout params are applied,
        // and the view is left detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderNpsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. It is attached only if attachToParent is true, and attachToParent
        // true with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.rate_order_nps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
