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
 * Binds the rate-in-Play layout. The root must be a ConstraintLayout, and all five children are
 * required.
 */
public final class RateOrderInPlayMarketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rateInPlayBackground;
    @NonNull
    public final ImageView rateInPlayClose;
    @NonNull
    public final ButtonItemView rateInPlayGoToGooglePlay;
    @NonNull
    public final ImageView rateInPlayIconBear;
    @NonNull
    public final DmTextView rateInPlayText;

    private RateOrderInPlayMarketBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ButtonItemView buttonItemView, @NonNull ImageView imageView3, @NonNull DmTextView dmTextView) {
        this.rootView = constraintLayout;
        this.rateInPlayBackground = imageView;
        this.rateInPlayClose = imageView2;
        this.rateInPlayGoToGooglePlay = buttonItemView;
        this.rateInPlayIconBear = imageView3;
        this.rateInPlayText = dmTextView;
    }

    @NonNull
    public static RateOrderInPlayMarketBinding bind(@NonNull View view) {
        // Each id is stored before its lookup, so the exception below reports the first child that
        // came back null. Once one fails, the remaining children are skipped.
        int id = R.ViewIds.rateInPlayBackground;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.rateInPlayClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.ViewIds.rateInPlayGoToGooglePlay;
                ButtonItemView buttonItemView = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                if (buttonItemView != null) {
                    id = R.ViewIds.rateInPlayIconBear;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.ViewIds.rateInPlayText;
                        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView != null) {
                            // The root cast throws ClassCastException if the bound view is not a
                            // ConstraintLayout.
                            return new RateOrderInPlayMarketBinding((ConstraintLayout) view, imageView, imageView2, buttonItemView, imageView3, dmTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderInPlayMarketBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the view is inflated without parent layout params and is never attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderInPlayMarketBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
        // view is added only when z is true, and z true with a null parent throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.rate_order_in_play_market, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
