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

/**
 * Binds the NPS rating layout: background, button, close icon, bear icon and text under a
 * ConstraintLayout root. Every child is required.
 */
public final class RateOrderNpsBinding implements ViewBinding {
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

    private RateOrderNpsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ButtonItemView buttonItemView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull DmTextView dmTextView) {
        this.rootView = constraintLayout;
        this.rateNpsBackground = imageView;
        this.rateNpsBtn = buttonItemView;
        this.rateNpsClose = imageView2;
        this.rateNpsIconBear = imageView3;
        this.rateNpsText = dmTextView;
    }

    @NonNull
    public static RateOrderNpsBinding bind(@NonNull View view) {
        // The lookup order is background, button, close, bear icon, then text. id tracks the
        // current one, so the first missing child is named in the message and stops the search.
        int id = R.ViewIds.rate_nps_background;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.rate_nps_btn;
            ButtonItemView buttonItemView = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (buttonItemView != null) {
                id = R.ViewIds.rate_nps_close;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.ViewIds.rate_nps_icon_bear;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.ViewIds.rate_nps_text;
                        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView != null) {
                            // Throws ClassCastException when the root of the bound view is not a
                            // ConstraintLayout.
                            return new RateOrderNpsBinding((ConstraintLayout) view, imageView, buttonItemView, imageView2, imageView3, dmTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderNpsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to passing a null parent with z false: no parent layout params are applied,
        // and the view is left detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderNpsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. It is attached only if z is true, and z
        // true with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.rate_order_nps, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
