package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binds the thumbs up/down rating layout under a ConstraintLayout root. The Guideline is required
 * like every other child, so removing it from the layout makes bind throw even though it draws
 * nothing.
 */
public final class RateOrderThumbsUpDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline orderGuideline;
    @NonNull
    public final ImageView rateOrderBackground;
    @NonNull
    public final ImageView rateOrderClose;
    @NonNull
    public final ImageView rateOrderIconBear;
    @NonNull
    public final DmTextView rateOrderText;
    @NonNull
    public final ButtonItemView rateOrderThumbDown;
    @NonNull
    public final ButtonItemView rateOrderThumbUp;

    private RateOrderThumbsUpDownBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull DmTextView dmTextView, @NonNull ButtonItemView buttonItemView, @NonNull ButtonItemView buttonItemView2) {
        this.rootView = constraintLayout;
        this.orderGuideline = guideline;
        this.rateOrderBackground = imageView;
        this.rateOrderClose = imageView2;
        this.rateOrderIconBear = imageView3;
        this.rateOrderText = dmTextView;
        this.rateOrderThumbDown = buttonItemView;
        this.rateOrderThumbUp = buttonItemView2;
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding bind(@NonNull View view) {
        // Seven children are checked in the order guideline, background, close, bear icon, text,
        // thumb down, thumb up. id always holds the current one, so the exception names the first
        // that came back null, and later ones are not checked.
        int id = R.ViewIds.order_guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.ViewIds.rateOrderBackground;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.ViewIds.rateOrderClose;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.ViewIds.rateOrderIconBear;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.ViewIds.rateOrderText;
                        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView != null) {
                            id = R.ViewIds.rateOrderThumbDown;
                            ButtonItemView buttonItemView = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                            if (buttonItemView != null) {
                                id = R.ViewIds.rateOrderThumbUp;
                                ButtonItemView buttonItemView2 = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                                if (buttonItemView2 != null) {
                                    // The constructor takes thumb down before thumb up. Swapping
                                    // the two arguments would still compile but would cross the
                                    // fields, because both are ButtonItemView.
                                    return new RateOrderThumbsUpDownBinding((ConstraintLayout) view, guideline, imageView, imageView2, imageView3, dmTextView, buttonItemView, buttonItemView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with z false means no parent layout params are applied and the view stays
        // detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only provides layout params. The view is attached only when z is true, and z
        // true with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.rate_order_thumbs_up_down, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
