/*
 * Binds the seven children of the rate_order_thumbs_up_down layout beneath a ConstraintLayout
 * root: a guideline, three images, a text view and two button items. Either inflate overload
 * inflates the layout detached, optionally attaches it, and passes the inflated root to bind. bind
 * looks the children up in a fixed order. It returns a binding only if all seven are found, and
 * otherwise throws for the first missing one.
 */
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

public final class RateOrderThumbsUpDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound as a required child just like the visible views, so removing the guideline from the
     * layout makes bind throw.
     */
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

    private RateOrderThumbsUpDownBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline orderGuideline, @NonNull ImageView rateOrderBackground, @NonNull ImageView rateOrderClose, @NonNull ImageView rateOrderIconBear, @NonNull DmTextView rateOrderText, @NonNull ButtonItemView rateOrderThumbDown, @NonNull ButtonItemView rateOrderThumbUp) {
        this.rootView = rootView;
        this.orderGuideline = orderGuideline;
        this.rateOrderBackground = rateOrderBackground;
        this.rateOrderClose = rateOrderClose;
        this.rateOrderIconBear = rateOrderIconBear;
        this.rateOrderText = rateOrderText;
        this.rateOrderThumbDown = rateOrderThumbDown;
        this.rateOrderThumbUp = rateOrderThumbUp;
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding bind(@NonNull View view) {
        // Seven nested checks follow, and each lookup runs only if the previous one succeeded. id
        // is reassigned first each time, so the exception at the end names the view that was not
        // found. For example, if rateOrderText is missing, the two thumb buttons are never looked
        // up and the message names rateOrderText.
        int id = R.ViewIds.order_guideline;
        Guideline orderGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (orderGuideline != null) {
            id = R.ViewIds.rateOrderBackground;
            ImageView rateOrderBackground = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rateOrderBackground != null) {
                id = R.ViewIds.rateOrderClose;
                ImageView rateOrderClose = (ImageView) ViewBindings.findChildViewById(view, id);
                if (rateOrderClose != null) {
                    id = R.ViewIds.rateOrderIconBear;
                    ImageView rateOrderIconBear = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (rateOrderIconBear != null) {
                        id = R.ViewIds.rateOrderText;
                        DmTextView rateOrderText = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (rateOrderText != null) {
                            id = R.ViewIds.rateOrderThumbDown;
                            // Both thumb buttons have the same type, so the casts cannot tell them
                            // apart. Swapped ids in the layout would bind them the other way round
                            // without any error.
                            ButtonItemView rateOrderThumbDown = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                            if (rateOrderThumbDown != null) {
                                id = R.ViewIds.rateOrderThumbUp;
                                ButtonItemView rateOrderThumbUp = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                                if (rateOrderThumbUp != null) {
                                    // The root cast comes after all children are found, so passing
                                    // a view that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return new RateOrderThumbsUpDownBinding((ConstraintLayout) view, orderGuideline, rateOrderBackground, rateOrderClose, rateOrderIconBear, rateOrderText, rateOrderThumbDown, rateOrderThumbUp);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts whichever id last failed into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToParent false means no parent layout params are applied and the view stays
        // detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RateOrderThumbsUpDownBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. The view is attached only when attachToParent is true, and attachToParent
        // true with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.rate_order_thumbs_up_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was given to bind, typed more narrowly than the
        // View the interface declares.
        return this.rootView;
    }
}
