/*
 * Binds the five child views of the deep discount block to typed fields. inflate merges
 * deep_discount_view into the given parent and binds the parent, so the parent must be the
 * DeepDiscountView itself. bind resolves the timer frame, show-more container, description,
 * gradient and show-more button in that fixed order and stops at the first view it cannot find.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountView;
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Deep discount block (deep_discount_view, merged into the DeepDiscountView): the timer, the
 * description under a gradient in a container of limited height, and the "show more" button.
 */
public final class DeepDiscountViewBinding implements ViewBinding {
    @NonNull
    public final DeepDiscountView rootView;

    @NonNull
    public final CustomizedTimerItemView imageFrame;

    @NonNull
    public final FrameLayout showMoreContainer;

    @NonNull
    public final DmTextView descText;

    @NonNull
    public final FrameLayout textGradient;

    @NonNull
    public final DmTextView showMore;

    public DeepDiscountViewBinding(@NonNull DeepDiscountView rootView,
                                   @NonNull CustomizedTimerItemView imageFrame,
                                   @NonNull FrameLayout showMoreContainer,
                                   @NonNull DmTextView descText,
                                   @NonNull FrameLayout textGradient,
                                   @NonNull DmTextView showMore) {
        this.rootView = rootView;
        this.imageFrame = imageFrame;
        this.showMoreContainer = showMoreContainer;
        this.descText = descText;
        this.textGradient = textGradient;
        this.showMore = showMore;
    }

    @NonNull
    public static DeepDiscountViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating into parent attaches the layout's children to it directly, so the binding's
        // root is the parent, not a new view.
        inflater.inflate(R.layout.deep_discount_view, parent);
        return bind(parent);
    }

    @NonNull
    public static DeepDiscountViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching, so a missing view's own resource name ends up in
        // the exception. With desc_text absent, for example, the first two views are found, the
        // message names desc_text, and text_gradient and show_more are never searched.
        int id = R.id.image_frame;
        CustomizedTimerItemView imageFrame = ViewBindings.findChildViewById(rootView, id);
        if (imageFrame != null) {
            id = R.id.show_more_container;
            FrameLayout showMoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (showMoreContainer != null) {
                id = R.id.desc_text;
                DmTextView descText = ViewBindings.findChildViewById(rootView, id);
                if (descText != null) {
                    id = R.id.text_gradient;
                    FrameLayout textGradient = ViewBindings.findChildViewById(rootView, id);
                    if (textGradient != null) {
                        id = R.id.show_more;
                        DmTextView showMore = ViewBindings.findChildViewById(rootView, id);
                        if (showMore != null) {
                            // rootView is cast without a check. A root of another type throws
                            // ClassCastException here instead of reaching the NullPointerException
                            // below.
                            return new DeepDiscountViewBinding((DeepDiscountView) rootView, imageFrame,
                                    showMoreContainer, descText, textGradient, showMore);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
