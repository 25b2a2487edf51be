/*
 * Binds the five children of the rate_order_in_play_market layout to typed fields: three images, a
 * button item and a text view, with a ConstraintLayout as root. The one-argument inflate delegates
 * to the three-argument one with no parent. That overload inflates the layout detached, optionally
 * adds it to a parent, and passes the inflated root to bind. bind requires every child to be
 * present and casts the view it receives, so that view must be the layout's top-level
 * ConstraintLayout.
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

public final class RateOrderInPlayMarketBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, which is the layout's own top-level ConstraintLayout, so
     * getRoot can return it with that narrower type.
     */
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

    private RateOrderInPlayMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateInPlayBackground, @NonNull ImageView rateInPlayClose, @NonNull ButtonItemView rateInPlayGoToGooglePlay, @NonNull ImageView rateInPlayIconBear, @NonNull DmTextView rateInPlayText) {
        this.rootView = rootView;
        this.rateInPlayBackground = rateInPlayBackground;
        this.rateInPlayClose = rateInPlayClose;
        this.rateInPlayGoToGooglePlay = rateInPlayGoToGooglePlay;
        this.rateInPlayIconBear = rateInPlayIconBear;
        this.rateInPlayText = rateInPlayText;
    }

    @NonNull
    public static RateOrderInPlayMarketBinding bind(@NonNull View view) {
        // Children are resolved in a fixed order. id is reassigned before each lookup, so the
        // exception names the first missing view, and the views after it are never looked up.
        int id = R.ViewIds.rateInPlayBackground;
        ImageView rateInPlayBackground = (ImageView) ViewBindings.findChildViewById(view, id);
        if (rateInPlayBackground != null) {
            id = R.ViewIds.rateInPlayClose;
            ImageView rateInPlayClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rateInPlayClose != null) {
                id = R.ViewIds.rateInPlayGoToGooglePlay;
                ButtonItemView rateInPlayGoToGooglePlay = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                if (rateInPlayGoToGooglePlay != null) {
                    id = R.ViewIds.rateInPlayIconBear;
                    ImageView rateInPlayIconBear = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (rateInPlayIconBear != null) {
                        id = R.ViewIds.rateInPlayText;
                        DmTextView rateInPlayText = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (rateInPlayText != null) {
                            // The root cast happens only after all five children are found. A view
                            // that is not a ConstraintLayout passes every child check and then
                            // fails here with ClassCastException rather than a missing-view error.
                            return new RateOrderInPlayMarketBinding((ConstraintLayout) view, rateInPlayBackground, rateInPlayClose, rateInPlayGoToGooglePlay, rateInPlayIconBear, rateInPlayText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderInPlayMarketBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached root with no parent layout params, so the caller must add getRoot()
        // to a view hierarchy itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderInPlayMarketBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
        // view is added only when attachToParent is true, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.rate_order_in_play_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
